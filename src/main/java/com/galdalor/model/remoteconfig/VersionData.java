/*
 * Gson target for the version-update config; minimumVersion stays 0 when "minimum_version" is
 * absent from the JSON.
 */
package com.galdalor.model.remoteconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VersionData {
    @Expose
    @SerializedName("minimum_version")
    private int minimumVersion;

    public int getMinimumVersion() {
        return minimumVersion;
    }
}
