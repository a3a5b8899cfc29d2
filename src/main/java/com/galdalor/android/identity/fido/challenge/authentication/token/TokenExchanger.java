/*
 * Turns an authorization redirect into an AppAuth token request and runs it, telling a listener
 * whether a token response came back. The token request is built once in the constructor.
 * requestToken stores the listener, then creates a service for that call, which is disposed in its
 * own callback before the result is forwarded to onTokenRequestCompleted.
 */
package com.galdalor.android.identity.fido.challenge.authentication.token;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.identity.fido.challenge.authentication.ConnectionFactory;

import java.util.Objects;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

public final class TokenExchanger implements AuthorizationService.TokenResponseCallback {

    private static final String TAG = TokenExchanger.class.getSimpleName();

    @NonNull private final Context context;
    @NonNull private final TokenRequest tokenRequest;

    @Nullable private TokenExchangeListener listener;

    public TokenExchanger(@NonNull Context context, @NonNull AuthorizationRequest authorizationRequest,
                          @NonNull Uri responseUri) {
        this.context = context;
        // AppAuth parses the redirect URI's parameters against the original authorization request,
        // and the token exchange request is derived from that response.
        AuthorizationResponse resp = new AuthorizationResponse
                .Builder(authorizationRequest)
                .fromUri(responseUri)
                .build();
        this.tokenRequest = resp.createTokenExchangeRequest();
    }

    public final void requestToken(@NonNull TokenExchangeListener listener) {
        this.listener = listener;

        AppAuthConfiguration appAuthConfig = new AppAuthConfiguration.Builder()
                .setConnectionBuilder(ConnectionFactory.createConnectionBuilder())
                .build();

        final AuthorizationService service = new AuthorizationService(context, appAuthConfig);
        service.performTokenRequest(tokenRequest, (response, ex) -> {
            service.dispose();
            onTokenRequestCompleted(response, ex);
        });
    }

    @Override
    public void onTokenRequestCompleted(@Nullable TokenResponse response, @Nullable AuthorizationException ex) {
        // The listener is set only in requestToken, so calling this callback before requestToken
        // throws NullPointerException.
        TokenExchangeListener l = Objects.requireNonNull(listener);
        if (response != null) {
            l.onTokenRequestSuccessful();
        } else {
            // For example, an exception whose description is invalid_grant gives "Token request
            // failed. Reason: invalid_grant", and a null exception gives "Reason: Unknown".
            String error = "Token request failed. " + ((ex != null) ? "Reason: " + ex.errorDescription
                    : "Reason: Unknown");
            BBLogger.error(TAG, error);
            l.onTokenRequestFailed(error);
        }

    }

}
