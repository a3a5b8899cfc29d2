package com.galdalor.model.dto;

/**
 * Payload of the bb.action.permissions.request event: the Android permissions a widget needs the
 * hosting activity to ask for.
 */
public final class PermissionsRequest {

    private String[] permissions = new String[]{};

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }
}
