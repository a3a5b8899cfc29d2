/*
 * A single method that exchanges a username and password for tokens and reports the outcome
 * through a PasswordAuthListener.
 */
package com.galdalor.android.clients.auth.oauth2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.Map;

/**
 * The OAuth2 resource owner password credentials grant: username and password for tokens.
 */
@DoNotObfuscate
public interface OAuth2ROPCGrant {

    /**
     * Credentials are char arrays, which can be zero-filled after use, unlike a String. scopes is
     * varargs and may be null or empty.
     */
    void authenticate(@NonNull char[] username, @NonNull char[] password, @Nullable Map<String, String> endPointHeaders,
            @Nullable Map<String, String> endpointParams, @NonNull PasswordAuthListener authListener,
            @Nullable String... scopes);
}
