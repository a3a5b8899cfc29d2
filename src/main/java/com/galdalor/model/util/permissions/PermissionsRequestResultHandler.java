package com.galdalor.model.util.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.galdalor.model.dto.PermissionsResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for building the payload of a permissions request result.
 */
public final class PermissionsRequestResultHandler {

    private PermissionsRequestResultHandler () {
    }

    /**
     * Creates the JSON payload describing granted and denied permissions.
     *
     * @param previouslyGrantedPermissions permissions which were previously granted and did not need to be requested
     * @param permissions                  all permissions requested
     * @param grantResults                 the grant results
     * @return {@link PermissionsResponse} in JSON format
     */
    @NonNull
    public static String extractPermissionsResultPayload(@NonNull List<String> previouslyGrantedPermissions, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Combine granted with previously granted permissions
        List<String> grantedPermissions = new ArrayList<>(previouslyGrantedPermissions);
        List<String> deniedPermissions = new ArrayList<>();

        // grantResults is read at the same index as permissions, so it must be at least as long.
        // E.g. previously [A], permissions [B, C], results [GRANTED, DENIED] gives granted [A, B]
        // and denied [C].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i]);
            } else {
                deniedPermissions.add(permissions[i]);
            }
        }

        PermissionsResponse permissionsResponse = new PermissionsResponse(grantedPermissions, deniedPermissions);
        // A fresh Gson instance with default settings serializes both lists.
        return new Gson().toJson(permissionsResponse);
    }
}
