package com.galdalor.android.clients.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.Map;

/**
 * An {@link AuthClient} that signs in with a username and a password.
 */
@DoNotObfuscate
public interface PasswordAuthClient extends AuthClient {

    /**
     * Sends the credentials to the server's login endpoint.
     *
     * @param userName the username; filled with '0' once the request is built
     * @param password the password; filled with '0' once the request is built
     * @param extraHeaders headers added to the login request
     * @param extraQueryParams parameters added to the login request
     * @param passwordAuthListener receives the outcome
     * @param authHeaderNames names of the response headers kept as auth tokens
     */
    void authenticate(@NonNull char[] userName, @NonNull char[] password, @Nullable Map<String, String> extraHeaders,
            @Nullable Map<String, String> extraQueryParams, @NonNull PasswordAuthListener passwordAuthListener,
            @Nullable String... authHeaderNames);
}
