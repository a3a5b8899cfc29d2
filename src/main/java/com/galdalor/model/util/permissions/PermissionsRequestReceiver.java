package com.galdalor.model.util.permissions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdalor.model.util.convertion.PermissionsRequestConverter;
import com.galdalor.model.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives permission request broadcasts and performs {@link ActivityCompat#requestPermissions}.
 * Permissions that have already been granted are not requested again.
 */
public class PermissionsRequestReceiver extends BroadcastReceiver {

    /**
     * Passed to requestPermissions, so the activity's permission result callback can tell this
     * request apart.
     */
    private final int permissionsRequestCode;
    /**
     * Kept for the receiver's lifetime: every broadcast appends to it.
     */
    private List<String> previouslyGrantedPermissions;
    private BaseActivity baseActivity;

    /**
     * Permission checks and requests run against this activity, not the context passed to
     * onReceive.
     */
    public PermissionsRequestReceiver(@NonNull BaseActivity baseActivity, int permissionsRequestCode) {
        this.baseActivity = baseActivity;
        this.permissionsRequestCode = permissionsRequestCode;
        previouslyGrantedPermissions = new ArrayList<>();
    }

    @NonNull
    public List<String> getPreviouslyGrantedPermissions() {
        // Returns the live list, so callers see entries added by later broadcasts.
        return previouslyGrantedPermissions;
    }

    /**
     * Decodes the requested permissions from the intent and requests those that have not been granted yet.
     *
     * @param context the context in which the receiver is running
     * @param intent  broadcast carrying the requested permissions
     */
    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // Get the permissions to request
        String[] permissions = PermissionsRequestConverter.fromIntent(intent);

        // Divide permissions that have already been granted from permissions that need to be requested
        List<String> permissionsToRequest = new ArrayList<>();
        // Duplicates in the request are checked and added once per occurrence. An empty request
        // skips the dialog and reports at once.
        for (String permission : permissions) {

            // Verify that each permission has previously been granted by the user
            if (ContextCompat.checkSelfPermission(baseActivity, permission) == PackageManager.PERMISSION_GRANTED) {

                // Automatically add the permission to the previously granted permissions
                previouslyGrantedPermissions.add(permission);
            } else {

                // Permission hasn't been granted yet and has to be requested
                permissionsToRequest.add(permission);
            }
        }

        // Handle whether user should be presented with an Android Permissions dialog
        if (!permissionsToRequest.isEmpty()) {

            // Request permissions but only those that have not yet been granted
            ActivityCompat.requestPermissions(baseActivity, permissionsToRequest.toArray(new String[0]), permissionsRequestCode);
        } else {

            // All requested permissions have been granted. A permissions response is dispatched containing the list of previously granted permissions.
            baseActivity.sendPermissionsResult(previouslyGrantedPermissions, new String[0], new int[0]);
        }
    }
}
