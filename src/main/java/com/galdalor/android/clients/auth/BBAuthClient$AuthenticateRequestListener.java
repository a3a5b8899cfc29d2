/*
 * Handles the result of the login request started by BBAuthClient.authenticate. On a non-error
 * response it replaces the client's token map with an empty one, copies the requested headers into
 * it and registers them as default headers for later connections. On an error it gives the
 * password listener a new Response built from the error message, code and headers.
 */
package com.galdalor.android.clients.auth;

import androidx.annotation.NonNull;

import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;

public final class BBAuthClient$AuthenticateRequestListener implements RequestListener {
    private BBAuthClient client;
    private String[] authHeaderNames;
    private PasswordAuthListener passwordListener;

    public BBAuthClient$AuthenticateRequestListener(BBAuthClient client, String[] authHeaderNames, PasswordAuthListener passwordListener) {
        this.client = client;
        this.authHeaderNames = authHeaderNames;
        this.passwordListener = passwordListener;
    }

    @Override
    public final void onRequestDone(@NonNull Object result) {
        Response response = (Response) result;
        // The requested header names are looked up in this copy, so they must match its keys
        // exactly.
        HashMap receivedHeaders = new HashMap<>(response.getHeaders());
        if (!response.isErrorResponse()) {
            // Reset the tokens in case a previous, invalid set is still stored
            BBAuthClient.setAuthTokens(this.client, new HashMap());
            AuthHeadersUtils.retrieveAuthTokens(receivedHeaders, BBAuthClient.readAuthTokens(this.client), this.authHeaderNames);
            // This runs after the map is filled. At logout, BBAuthClient$EndSessionRequestListener
            // removes the same map's headers again.
            NetworkConnectorBuilder.Configurations.appendHeaders(BBAuthClient.readAuthTokens(this.client));
            this.passwordListener.onAuthSuccess(response.getHeaders());
        } else {
            this.passwordListener.onAuthError(new Response(response.getErrorMessage(), response.getResponseCode(), response.getHeaders()));
        }
    }
}
