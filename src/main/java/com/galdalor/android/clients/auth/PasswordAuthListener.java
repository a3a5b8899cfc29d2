package com.galdalor.android.clients.auth;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of a username/password authentication.
 */
@DoNotObfuscate
public interface PasswordAuthListener {

    /**
     * The server accepted the credentials.
     *
     * @param headers the response headers (with the session cookie)
     */
    void onAuthSuccess(Map<String, List<String>> headers);

    /**
     * The server refused the credentials or could not be reached.
     *
     * @param response the error response: message, code and headers
     */
    void onAuthError(@NonNull Response response);

    /**
     * The server answered that the user must act first (a challenge, e.g. OTP or terms).
     *
     * @param response the server's answer
     * @return true when this listener takes care of it; false (the default) lets the client
     * report it as an error
     */
    default boolean onAuthRequiresAction(@NonNull Response response) {
        return false;
    }
}
