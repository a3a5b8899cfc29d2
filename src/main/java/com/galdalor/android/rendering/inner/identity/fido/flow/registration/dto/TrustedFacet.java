/*
 * Gson model that pairs a protocol version with the facet ids trusted for it, filled only by
 * parsing.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One protocol version's list of trusted facet ids.
 */
@DoNotObfuscate
public class TrustedFacet {
    /**
     * Read from "version" as a Upv, the same type as a Header's "upv".
     */
    @SerializedName("version")
    @Expose
    private Upv version;
    @SerializedName("ids")
    @Expose
    private List<String> ids;

    @Nullable
    public Upv getVersion() {
        return version;
    }

    @Nullable
    public List<String> getIds() {
        return ids;
    }
}
