/*
 * Wraps a caller's PasswordAuthListener so that a login can be repeated with exactly the same
 * arguments. Success and error pass straight through. An action request answered with HTTP 204 is
 * first offered to the caller; if the caller declines it, authenticateWithDevice is called again
 * with the stored credentials, maps and scopes. The client field must be set before a 204 arrives.
 */
package com.galdalor.android.clients.auth.oauth2.identity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.utils.net.response.Response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public final class PasswordAuthRetryListener implements PasswordAuthListener {

    private char[] username;

    private char[] password;

    private boolean useDeviceId;

    private Map<String, String> params;

    private Map<String, String> requestParams;

    private PasswordAuthListener listener;

    private String[] scopes;

    /**
     * Package-visible and assigned by BBIdentityAuthClient after construction; if it is null, the
     * first retry fails.
     */
    BBIdentityAuthClient client;

    public PasswordAuthRetryListener(final char[] username, final char[] password,
        final boolean useDeviceId, final Map<String, String> params, final Map<String, String> requestParams,
        final PasswordAuthListener listener, final String... scopes) {
        this.username = username;
        this.password = password;
        this.useDeviceId = useDeviceId;
        this.params = params;
        this.requestParams = requestParams;
        this.listener = listener;
        this.scopes = scopes;
    }

    @Override
    public void onAuthSuccess(@Nullable final Map<String, List<String>> responseHeaders) {
        listener.onAuthSuccess(responseHeaders);
    }

    @Override
    public void onAuthError(@NonNull final Response response) {
        listener.onAuthError(response);
    }

    @Override
    public boolean onAuthRequiresAction(@NonNull final Response response) {

        // Any status other than 204 is left unhandled by returning false.
        if (response.getResponseCode() != HttpURLConnection.HTTP_NO_CONTENT) {
            return false;
        }

        // Retries only when the caller's listener returns false. The retry wraps the original
        // listener in a new retry listener, so each later 204 repeats this same choice. The method
        // returns true in both cases.
        if (!listener.onAuthRequiresAction(response)) {
            client.authenticateWithDevice(username, password,
                useDeviceId, params, requestParams, listener, scopes);
        }

        return true;
    }
}
