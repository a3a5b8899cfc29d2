/*
 * Ends the OAuth2 session when a refresh-token request is rejected. canHandleResponse matches only
 * a response whose parsed RefreshError is invalid_grant for a request body containing
 * grant_type=refresh_token. handleResponse then invalidates the client's tokens, ends the session
 * once invalidation is reported, and finally tells the caller's listener that the request failed.
 * The nested callbacks fix that order: invalidate, then endSession, then requestDidFail.
 */
package com.galdalor.android.core.networking.auth;

import androidx.annotation.NonNull;

import com.galdalor.android.clients.auth.AuthClientListener;
import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClient;
import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClientListener;
import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.modules.SessionState;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;
import java.util.Map;

/**
 * A response resolver to finalize the OAuth2 session if current refresh token has become invalid.
 */
@DoNotObfuscate
public class BBOAuth2InvalidRefreshTokenResolver implements ErrorResponseResolver {

    private static final String ERROR_MESSAGE_INVALID_REFRESH_TOKEN = "invalid_grant";

    private OAuth2AuthClient oAuth2AuthClient;

    /**
     * Creates a {@link BBOAuth2InvalidRefreshTokenResolver} with given parameters.
     *
     * @param oAuth2AuthClient The OAuth2 auth client that will be used for refresh token invalidation.
     */
    public BBOAuth2InvalidRefreshTokenResolver(@NonNull final OAuth2AuthClient oAuth2AuthClient) {
        this.oAuth2AuthClient = oAuth2AuthClient;
    }

    @Override
    public boolean canHandleResponse(@NonNull Response errorResponse, @NonNull Request request) {
        if (errorResponse != null && request != null) {
            // Both the parsed error and the body must be present; if either is missing, the method
            // returns false rather than a match.
            RefreshError refreshError = errorResponse.getResponse(RefreshError.class);
            String requestBody = request.getBody();

            if ((refreshError != null) && (requestBody != null)) {
                // Both checks are required, so an invalid_grant on a body without
                // grant_type=refresh_token returns false.
                return ERROR_MESSAGE_INVALID_REFRESH_TOKEN.equals(refreshError.getError())
                        && requestBody.contains("grant_type=refresh_token");
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void handleResponse(@NonNull Response errorResponse, @NonNull Request request,
            @NonNull final ErrorResponseListener listener) {
        oAuth2AuthClient.invalidateTokens(new OAuth2AuthClientListener() {

            // Refresh callbacks are ignored and only invalidation continues the flow, so if
            // invalidation is never reported, the listener is never called.
            @Override
            public void oAuth2AuthClientAccessTokenRefreshed(@NonNull Map<String, List<String>> headers) {
                // Do nothing
            }

            @Override
            public void oAuth2AuthClientAccessTokenRefreshFailed(@NonNull Response errorResponse) {
                // Do nothing
            }

            @Override
            public void oAuth2AuthClientTokenInvalidated() {
                oAuth2AuthClient.endSession(new AuthClientListener() {
                    @Override
                    public void checkSessionState(@NonNull SessionState sessionState) {
                        // requestDidFail fires for any reported session state; the state value
                        // itself is not inspected.
                        listener.requestDidFail();
                    }
                });
            }
        });
    }
}
