/*
 * Gson model of one FIDO UAF registration request, filled only by parsing. Every getter may return
 * null, so a reader must check each part, the header and the policy included, before use.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FIDO UAF registration request: header, challenge, user name and policy.
 */
@DoNotObfuscate
public class RegRequestEntry {
    /**
     * The header carries its own appID, read from the nested "header" object and kept apart from
     * this class's top-level fields.
     */
    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("challenge")
    @Expose
    private String challenge;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("policy")
    @Expose
    private Policy policy;

    @Nullable
    public Header getHeader() {
        return header;
    }

    @Nullable
    public String getChallenge() {
        return challenge;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    @Nullable
    public Policy getPolicy() {
        return policy;
    }
}
