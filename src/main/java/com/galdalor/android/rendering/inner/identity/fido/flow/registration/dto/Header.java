/*
 * Gson model of a FIDO UAF message header. The constructor sets all four values and no setter
 * exists, so a Header is fixed once built or parsed.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FIDO UAF message header: protocol version, operation, application id and server data.
 */
@DoNotObfuscate
public class Header {
    /**
     * A nested object parsed into Upv, the same type TrustedFacet uses for its version.
     */
    @SerializedName("upv")
    @Expose
    private Upv upv;
    @SerializedName("op")
    @Expose
    private String op;
    /**
     * The Java name is appId but the JSON key is "appID", so keep this annotation when renaming
     * the field, since Gson would otherwise look for "appId".
     */
    @SerializedName("appID")
    @Expose
    private String appId;
    @SerializedName("serverData")
    @Expose
    private String serverData;

    public Header(@Nullable Upv upv, @Nullable String op, @Nullable String appId, @Nullable String serverData) {
        this.upv = upv;
        this.op = op;
        this.appId = appId;
        this.serverData = serverData;
    }

    @Nullable
    public Upv getUpv() {
        return upv;
    }

    @Nullable
    public String getOp() {
        return op;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getServerData() {
        return serverData;
    }
}
