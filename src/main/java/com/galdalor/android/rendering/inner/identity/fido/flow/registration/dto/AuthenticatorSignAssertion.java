/*
 * Gson model of a signed assertion and its scheme, mapped to the "assertion" and "assertionScheme"
 * keys. It has no setters, so both values are fixed once the constructor runs or Gson fills them.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An authenticator's signed assertion (base64url TLV) and its scheme.
 */
@DoNotObfuscate
public class AuthenticatorSignAssertion {
    @SerializedName("assertion")
    @Expose
    private String assertion;
    @SerializedName("assertionScheme")
    @Expose
    private String assertionScheme;

    /**
     * Takes both values as given, nulls included; nothing is validated here.
     */
    public AuthenticatorSignAssertion(@Nullable String assertion, @Nullable String assertionScheme) {
        this.assertion = assertion;
        this.assertionScheme = assertionScheme;
    }

    @Nullable
    public String getAssertion() {
        return assertion;
    }

    @Nullable
    public String getAssertionScheme() {
        return assertionScheme;
    }
}
