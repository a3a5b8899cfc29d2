/*
 * Wraps a caller's PasswordAuthListener and keeps every argument of an authenticateWithDeviceId
 * call so that the same login can be sent again. Success and error pass straight through to the
 * wrapped listener. authenticateWithDeviceId assigns client right after construction, and it must
 * be set before onAuthRequiresAction runs.
 */
package com.galdalor.android.identity.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.utils.net.response.Response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public final class RetryingPasswordAuthListener implements PasswordAuthListener {
    BBIdentityAuthClient client;
    private char[] username, password;
    private boolean useDeviceId;
    private Map<String, String> headers;
    private Map<String, String> params;
    private PasswordAuthListener listener;
    private String[] scopes;

    public RetryingPasswordAuthListener(
            @NonNull char[] username,
            @NonNull char[] password,
            boolean useDeviceId,
            @Nullable Map<String, String> headers,
            @Nullable Map<String, String> params,
            @NonNull PasswordAuthListener listener,
            @Nullable String... scopes) {
        this.username = username;
        this.password = password;
        this.useDeviceId = useDeviceId;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
        this.scopes = scopes;
    }

    @Override
    public final void onAuthSuccess(@Nullable Map<String, List<String>> headers) {
        listener.onAuthSuccess(headers);
    }

    @Override
    public final void onAuthError(@NonNull Response response) {
        listener.onAuthError(response);
    }

    @Override
    public final boolean onAuthRequiresAction(@NonNull Response response) {
        boolean handled = false;
        // An HTTP 204 reply is taken as a request to repeat the login. The wrapped listener is
        // asked first, and only a false answer triggers the resend with the stored arguments. Each
        // resend builds a new wrapper, so every further 204 retries again. The stored params
        // already hold client_id and any device fields, which put simply overwrites.
        if (response.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) { // repeat authentication
            handled = true;
            // unless user handled the process
            if (!listener.onAuthRequiresAction(response)) {
                client.authenticateWithDeviceId(username, password, useDeviceId, headers, params, listener, scopes);
            }
        }
        // Any other response code returns false, leaving the action unhandled here.
        return handled;
    }
}
