/*
 * Gson model of one FIDO UAF match criterion, with no constructor or setters, so only parsing
 * fills it.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FIDO UAF policy entry: the authenticators (AAIDs) and user verification it matches.
 */
@DoNotObfuscate
public class MatchCriteria {
    /**
     * Null when the key is absent; getAAID returns the parsed list itself.
     */
    @SerializedName("aaid")
    @Expose
    private List<String> aaid;
    /**
     * A boxed Long, so an absent "userVerification" key reads as null rather than zero.
     */
    @SerializedName("userVerification")
    @Expose
    private Long userVerification;

    @Nullable
    public List<String> getAAID() {
        return aaid;
    }

    @Nullable
    public Long getUserVerification() {
        return userVerification;
    }
}
