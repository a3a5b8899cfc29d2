/*
 * Recovers from responses whose auth header reports an invalid token by asking the OAuth2 client
 * to refresh the access token and then replaying the original request with the new Authorization
 * value. handleResponse starts the refresh with the stored extra headers and scope. The listener
 * built by getOAuth2AuthClientListener carries the original request and the caller's listener
 * through to the outcome: a failed refresh or an error replay reports requestDidFail, and a
 * successful replay reports requestDidSucceed with the new response.
 */
package com.galdalor.android.core.networking.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.clients.auth.AuthHeadersUtils;
import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClient;
import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClientListener;
import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A response resolver to perform a refresh access token request if current one becomes invalid.
 */
@DoNotObfuscate
public class BBOAuth2InvalidAccessTokenResolver implements ErrorResponseResolver {

    /**
     * Header name that is both read from the client's token map and written into the replayed
     * request.
     */
    private static final String AUTHORIZATION = "Authorization";

    protected OAuth2AuthClient oAuth2AuthClient;
    private Map<String, String> additionalHeaders;
    private String scope;

    /**
     * Creates a {@link BBOAuth2InvalidAccessTokenResolver} with all given parameters.
     *
     * @param oAuth2AuthClient  The OAuth2 auth client that will be used for refreshing access token.
     * @param additionalHeaders The additional headers needed to perform a token refresh request.
     * @param scope             The scope that should be used for a refresh access token request.
     */
    public BBOAuth2InvalidAccessTokenResolver(
            @NonNull final OAuth2AuthClient oAuth2AuthClient,
            @NonNull final Map<String, String> additionalHeaders,
            @Nullable final String scope) {

        this.oAuth2AuthClient = oAuth2AuthClient;
        this.additionalHeaders = additionalHeaders;
        this.scope = scope;
    }

    @Override
    public boolean canHandleResponse(@NonNull Response errorResponse, @NonNull Request request) {
        // Matches only when AuthHeadersUtils returns a header for the invalid_token error marker
        // in the response; the request is ignored.
        return AuthHeadersUtils.getAuthHeader("error=\"invalid_token\"", errorResponse) != null;
    }

    @VisibleForTesting
    @NonNull
    public OAuth2AuthClientListener getOAuth2AuthClientListener(
            @NonNull final Request originalRequest,
            @NonNull final ErrorResponseListener errorResponseListener) {

        return new OAuth2AuthClientListener() {
            @Override
            public void oAuth2AuthClientAccessTokenRefreshed(@NonNull Map<String, List<String>> headers) {
                // The refreshed Authorization value is written into the original request's header
                // map before the connector is built from that request.
                Map<String, String> requestHeaders = originalRequest.getHeaders();
                String authorization = oAuth2AuthClient.getAuthTokens().get(AUTHORIZATION);
                // Throws NullPointerException if the client holds no Authorization token after a
                // reported refresh, instead of sending the request without one.
                Objects.requireNonNull(authorization);
                requestHeaders.put(AUTHORIZATION, authorization);

                final NetworkConnector networkConnector = new NetworkConnectorBuilder(originalRequest)
                        .buildConnection();
                // The replay runs on a ServerRequestWorker started here, and its result decides
                // which listener method fires; the response headers passed to this callback are
                // not used.
                new ServerRequestWorker(networkConnector, new RequestListener() {
                    @Override
                    public void onRequestDone(@NonNull Object response) {
                        Response newRequestResponse = (Response) response;

                        if (newRequestResponse.isErrorResponse()) {
                            // An error on the replay is reported without the response, unlike the
                            // success path, which passes it on.
                            errorResponseListener.requestDidFail();
                        } else {
                            errorResponseListener.requestDidSucceed(newRequestResponse);
                        }
                    }
                }).start();
            }

            @Override
            public void oAuth2AuthClientAccessTokenRefreshFailed(@NonNull Response errorResponse) {
                // The refresh error response is dropped, so the caller only learns that the
                // request failed.
                errorResponseListener.requestDidFail();
            }

            // Invalidation is not treated as an outcome here, so the caller's listener gets no
            // callback on this path.
            @Override
            public void oAuth2AuthClientTokenInvalidated() {
                // nothing here
            }
        };
    }

    @Override
    public void handleResponse(@NonNull Response errorResponse,
            @NonNull Request originalRequest,
            @NonNull ErrorResponseListener errorResponseListener) {

        // Each call builds a new listener bound to this request and listener, so concurrent
        // refreshes keep their own replay targets.
        oAuth2AuthClient.refreshAccessToken(
                getOAuth2AuthClientListener(originalRequest, errorResponseListener),
                additionalHeaders, scope);
    }
}
