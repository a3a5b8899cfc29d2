/*
 * Carries the permission names that were granted and denied as two string lists. Gson maps them to
 * the JSON keys permissionsGranted and permissionsDenied.
 */
package com.galdalor.model.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PermissionsResponse {

    @Expose
    @SerializedName("permissionsGranted")
    public List<String> granted = null;

    @Expose
    @SerializedName("permissionsDenied")
    public List<String> denied = null;

    public PermissionsResponse() {
    }

    public PermissionsResponse(List<String> granted, List<String> denied) {
        this.granted = granted;
        this.denied = denied;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // A default Gson instance ignores the Expose marks and leaves out any list that is still
        // null.
        return gson.toJson(this);
    }
}
