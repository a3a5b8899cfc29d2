/*
 * Runs the OAuth2 password and refresh-token grants against a token endpoint and keeps the
 * resulting Authorization header in memory, saving a token to encrypted storage. Sign-in and
 * refresh each build a POST connector, run it on a ServerRequestWorker and get the result in a
 * listener. A successful response passes through storeTokenResponse, which sets the header, saves
 * a token, sets the expiry time and posts messages to a Handler. handleMessage turns those
 * messages into session-state changes for the single registered SessionListener. The framework
 * singleton must be initialised with the EncryptedStorage plugin registered before any constructor
 * runs.
 */
package com.galdalor.android.clients.auth.oauth2;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.clients.auth.AuthClientListener;
import com.galdalor.android.clients.auth.AuthHeadersUtils;
import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.configurations.BBOAuth2Configuration;
import com.galdalor.android.core.errorhandling.EncryptionException;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.listeners.SessionListener;
import com.galdalor.android.modules.SessionState;
import com.galdalor.android.plugins.oauth2.OAuth2Web;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The class is its own Handler.Callback, so every session check runs on the thread whose Looper
 * the handler was built on.
 */
@DoNotObfuscate
public class BBOAuth2AuthClient implements Handler.Callback, AuthClient, OAuth2AuthClient, OAuth2ROPCGrant {

    public static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";
    public static final String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
    protected static final String O_AUTH2_ACCESS_TOKEN_STORAGE_KEY = "bb.oauth2.client.access.token";
    protected static final String O_AUTH2_REFRESH_TOKEN_STORAGE_KEY = "bb.oauth2.client.refresh.token";
    protected static final String O_AUTH2_AUTHORIZATION_HEADER_NAME = "Authorization";
    protected static final String PARAM_CLIENT_SECRET = "client_secret";
    protected static final String PARAM_CLIENT_ID = "client_id";
    protected static final String PARAM_REFRESH_TOKEN = "refresh_token";
    /**
     * Fallback lifetime for tokens without a positive expires_in: 1000 × 60 × 60 × 24 × 365 =
     * 31,536,000,000 ms. The 1000L keeps the product in long, because it does not fit in an int.
     */
    private static final long MILLIS_IN_YEAR = 1000L * 60 * 60 * 24 * 365;
    private static final String LOGTAG = BBOAuth2AuthClient.class.getSimpleName();
    private static final String PARAM_GRANT_TYPE = "grant_type";
    private static final String PARAM_USERNAME = "username";
    private static final String PARAM_PASSWORD = "password";
    protected static final String REFRESH_TOKEN = PARAM_REFRESH_TOKEN;
    /**
     * The only message code used with the handler; handleMessage ignores any other code.
     */
    private static final int NOTIFY_OBSERVER = 1;
    @Nullable
    protected Map<String, String> authTokens;
    protected StorageComponent encryptedStorageComponent;
    @Nullable
    protected String clientId, clientSecret;
    @Nullable
    protected URL tokenEndpoint;
    /**
     * Epoch millis when the session stops being VALID. It is 0 until a token response arrives and
     * after endSession, so getSessionState gives NONE.
     */
    private long expiresAt;
    private SessionListener sessionListener;
    /**
     * The last state passed to the listener, so only real changes are reported.
     */
    private SessionState previousSessionState = SessionState.NONE;
    private Handler handler;

    public BBOAuth2AuthClient(@Nullable URL tokenEndpoint, @Nullable String clientId, @Nullable String clientSecret) {
        initialize(tokenEndpoint, clientId, clientSecret);
    }

    /**
     * The URL is used as the token endpoint itself, with no client id or secret, so token requests
     * carry no Basic header.
     */
    public BBOAuth2AuthClient(@NonNull URL backbaseBaseURL) {
        initialize(backbaseBaseURL, null, null);
    }

    /**
     * The cast picks the String constructor over the URL one, so the endpoint and client id come
     * from the configuration and there is no secret.
     */
    public BBOAuth2AuthClient() throws InvalidOAuth2ConfigurationException {
        this((String) null);
    }

    public static String getLogTag() {
        return LOGTAG;
    }

    /**
     * Lets code outside the instance, such as the refresh listener, apply a token response through
     * the private storeTokenResponse.
     */
    public static void applyTokenResponse(BBOAuth2AuthClient bbo, Response response) throws InvalidResponseException {
        bbo.storeTokenResponse(response);
    }

    /**
     * Reads the endpoint and client id from the experience configuration; a malformed endpoint
     * string becomes InvalidOAuth2ConfigurationException.
     */
    private void initFromConfiguration(@Nullable String clientSecret)
            throws InvalidOAuth2ConfigurationException {
        BBOAuth2Configuration oAuth2Config = getBackbaseInstance().getConfiguration().getExperienceConfiguration()
                .getOAuth2Config();
        try {
            initialize(new URL(oAuth2Config.getTokenEndpoint()), oAuth2Config.getClientId(), clientSecret);
        } catch (MalformedURLException mue) {
            BBLogger.error(LOGTAG, mue, "baseURL is not valid");
            throw new InvalidOAuth2ConfigurationException(mue.getMessage());
        }
    }

    /**
     * Each constructor ends here. It needs the framework singleton and its EncryptedStorage
     * plugin, and new Handler(this) needs a Looper on the calling thread. It also registers an
     * OAuth2Web plugin each time.
     */
    private void initialize(@Nullable URL baseURL, @Nullable String clientId, @Nullable String clientSecret) {
        this.tokenEndpoint = baseURL;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        encryptedStorageComponent = getBackbaseInstance().getRegisteredPlugin(EncryptedStorage.class).getStorageComponent();
        this.authTokens = new HashMap<>();
        getBackbaseInstance().registerPlugin(new OAuth2Web());
        handler = new Handler(this);

        // The stored value is the bare access token, so the Authorization header gets the Bearer
        // token type in front of it, as a fresh token response gives it.
        if (encryptedStorageComponent.getItem(O_AUTH2_ACCESS_TOKEN_STORAGE_KEY) != null) {
            authTokens.put(O_AUTH2_AUTHORIZATION_HEADER_NAME,
                    "Bearer " + encryptedStorageComponent.getItem(O_AUTH2_ACCESS_TOKEN_STORAGE_KEY));
        }
    }

    public BBOAuth2AuthClient(@Nullable String clientSecret)
            throws InvalidOAuth2ConfigurationException {
        initFromConfiguration(clientSecret);
    }

    /**
     * Throws InvalidResponseException for an empty body or one that is not a JSON object. In that
     * case authTokens, storage and expiresAt are unchanged.
     */
    private void storeTokenResponse(Response authResponse) throws InvalidResponseException {
        String authResponseString = authResponse.getStringResponse();
        if (authResponseString == null || authResponseString.isEmpty()) {
            throw new InvalidResponseException();
        }
        long expiresInMillis;
        BBOAuth2Response oAuth2Response;
        try {
            // Any parsing failure, including a JSON array or a bare value, is caught below and
            // reported as InvalidResponseException.
            JsonObject jsonResponseTree = new JsonParser().parse(authResponseString).getAsJsonObject();
            Gson gson = new GsonBuilder().create();
            oAuth2Response = gson.fromJson(jsonResponseTree, BBOAuth2Response.class);
        } catch (Exception e) {
            throw new InvalidResponseException();
        }
        // If token_type or access_token is missing, the previous Authorization header stays in
        // place.
        if (oAuth2Response.getTokenType() != null && oAuth2Response.getAccessToken() != null) {
            authTokens.put(O_AUTH2_AUTHORIZATION_HEADER_NAME,
                    oAuth2Response.getTokenType() + " " + oAuth2Response.getAccessToken());
        }
        // Only one of the two items is written. The access token is persisted only when no refresh
        // token came back; otherwise any earlier stored access token is removed.
        if (oAuth2Response.getRefreshToken() != null) {
            storeItem(O_AUTH2_REFRESH_TOKEN_STORAGE_KEY, oAuth2Response.getRefreshToken());
            encryptedStorageComponent.removeItem(O_AUTH2_ACCESS_TOKEN_STORAGE_KEY);
        } else {
            storeItem(O_AUTH2_ACCESS_TOKEN_STORAGE_KEY, oAuth2Response.getAccessToken());
        }
        // Gson leaves a missing expires_in at 0. So expires_in 300 gives expiresAt = now + 300,000
        // ms, while 0 or a negative value gives now + one year.
        expiresInMillis = 1000L * oAuth2Response.getExpiresIn();
        if (expiresInMillis > 0) {
            expiresAt = System.currentTimeMillis() + expiresInMillis;
        } else {
            expiresAt = System.currentTimeMillis() + MILLIS_IN_YEAR;
        }

        // The immediate message reports the change to VALID. The delayed one checks the state
        // again once the token lifetime has passed.
        handler.sendEmptyMessage(NOTIFY_OBSERVER);
        handler.sendEmptyMessageDelayed(NOTIFY_OBSERVER, expiresAt - System.currentTimeMillis());
    }

    /**
     * An encryption failure is only logged, so the in-memory header still works but the token is
     * not saved for the next start.
     */
    private void storeItem(String key, String value) {
        try {
            encryptedStorageComponent.setItem(key, value);
        } catch (EncryptionException ee) {
            BBLogger.error(LOGTAG, ee.getLocalizedMessage());
        }
    }

    /**
     * The comparison is strict, so the session is still VALID at exactly expiresAt. With expiresAt
     * 0 it is always NONE.
     */
    private SessionState getSessionState() {
        if (System.currentTimeMillis() > expiresAt) {
            return SessionState.NONE;
        } else {
            return SessionState.VALID;
        }
    }

    @NonNull
    private static Backbase getBackbaseInstance() {
        Backbase backbase = Backbase.getInstance();
        if (backbase == null) {
            throw new IllegalStateException("Backbase framework wasn't initialized");
        }
        return backbase;
    }

    /**
     * The request uses grant_type=password. The reserved keys are removed from the caller's own
     * endpointParams map, so extra parameters cannot override the credentials or grant type. The
     * request runs on a worker and the result arrives through getAuthRequestListener.
     */
    @Override
    public void authenticate(@NonNull char[] username, @NonNull char[] password,
            @Nullable Map<String, String> endPointHeaders, @Nullable Map<String, String> endpointParams,
            @NonNull PasswordAuthListener authListener, @Nullable String... scopes) {
        Map<String, String> params = new HashMap<>();
        params.put(PARAM_GRANT_TYPE, PARAM_PASSWORD);
        params.put(PARAM_USERNAME, new String(username));
        params.put(PARAM_PASSWORD, new String(password));
        if (endpointParams != null && !endpointParams.isEmpty()) {
            endpointParams.remove(PARAM_PASSWORD);
            endpointParams.remove(PARAM_USERNAME);
            endpointParams.remove(PARAM_GRANT_TYPE);
            for (Map.Entry<String, String> entry : endpointParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        NetworkConnector authNetConnector = getAuthNetworkConnector(params, endPointHeaders);
        ServerRequestWorker worker = getServerRequestWorker(authNetConnector, getAuthRequestListener(authListener,
                scopes));
        worker.start();
    }

    @Override
    public void checkSessionValidity(@NonNull AuthClientListener listenerAuthClient) {
        listenerAuthClient.checkSessionState(getSessionState());
    }

    @VisibleForTesting
    @NonNull
    public Map<String, String> createRefreshParams(@Nullable String defaultScopes) {
        Map<String, String> params = new HashMap<>();
        params.put(PARAM_GRANT_TYPE, REFRESH_TOKEN);
        params.put(REFRESH_TOKEN, encryptedStorageComponent.getItem(O_AUTH2_REFRESH_TOKEN_STORAGE_KEY));
        if (defaultScopes != null && !defaultScopes.isEmpty()) {
            params.put("scope", defaultScopes);
        }
        return params;
    }

    @Override
    public void endSession(@NonNull AuthClientListener endSessionObserver) {
        expiresAt = 0;
        NetworkConnectorBuilder.Configurations.removeHeaders(authTokens);
        authTokens = new HashMap<>();
        // The handler message lets a running observer see VALID change to NONE. The direct
        // callback below reaches the caller whether or not an observer is registered.
        handler.sendEmptyMessage(NOTIFY_OBSERVER);
        endSessionObserver.checkSessionState(SessionState.NONE);
        BBLogger.info(LOGTAG, "Session ended correctly");
    }

    @Override
    public void endSessionObserver() {
        sessionListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @VisibleForTesting
    @NonNull
    public NetworkConnector getAuthNetworkConnector(Map<String, String> params,
            @Nullable Map<String, String> endPointHeaders) {
        NetworkConnectorBuilder networkConnectorBuilder = new NetworkConnectorBuilder(tokenEndpoint.toString());
        networkConnectorBuilder.addRequestMethod(RequestMethods.POST);
        networkConnectorBuilder.addParameters(params);
        networkConnectorBuilder.nullifyBody(true);
        if (clientId != null && clientSecret != null) {

            Map<String, String> headers = endPointHeaders != null ? endPointHeaders : new HashMap<>();
            String basicAuthCredentials = clientId + ":" + clientSecret;
            headers.put(O_AUTH2_AUTHORIZATION_HEADER_NAME,
                    "Basic " + new String(Base64.encode(basicAuthCredentials.getBytes(),
                            Base64.NO_WRAP)));
            headers.put(CONTENT_TYPE_HEADER_NAME, APPLICATION_X_WWW_FORM_URLENCODED);
            endPointHeaders = headers;
        }
        networkConnectorBuilder.addHeaders(endPointHeaders);
        return networkConnectorBuilder.buildConnection();
    }

    @VisibleForTesting
    @NonNull
    public RequestListener<Response> getAuthRequestListener(final PasswordAuthListener authListener,
            final String... scopes) {
        // An error response goes to the error path. If onAuthRequiresAction returns true, the
        // listener takes over and no token is stored.
        return new RequestListener<Response>() {
            @Override
            public void onRequestDone(@NonNull Response authResponse) {
                if (authResponse.isErrorResponse()) {
                    handleAuthenticationError(authListener, authResponse);
                    return;
                }

                if (authListener.onAuthRequiresAction(authResponse)) {
                    return;
                }

                handleAuthenticationSuccess(authListener, authResponse, scopes);
            }
        };
    }

    @Override
    @Nullable
    public Map<String, String> getAuthTokens() {
        return authTokens;
    }

    @VisibleForTesting
    @NonNull
    public RequestListener<Response> getRefreshRequestListener(final OAuth2AuthClientListener oAuth2AuthClientListener) {
        return new RequestListener<Response>() {
            @Override
            public void onRequestDone(@NonNull Response authResponse) {
                if (!authResponse.isErrorResponse()) {
                    try {
                        applyTokenResponse(BBOAuth2AuthClient.this, authResponse);
                    } catch (InvalidResponseException ire) {
                        BBLogger.warning(getLogTag(), "Token refresh wasn't successful");
                        oAuth2AuthClientListener.oAuth2AuthClientAccessTokenRefreshFailed(new Response("Invalid OAuth2 response: " + new String(authResponse.getByteResponse(), StandardCharsets.UTF_8),
                                authResponse.getResponseCode(),
                                authResponse.getHeaders()));
                        return;
                    }

                    oAuth2AuthClientListener
                            .oAuth2AuthClientAccessTokenRefreshed(authResponse.getHeaders());
                    BBLogger.info(getLogTag(), "Token refreshed successfully");
                } else {
                    BBLogger.warning(getLogTag(), "Token refresh wasn't successful");
                    Response error = new Response(authResponse.getErrorMessage(),
                            authResponse.getResponseCode(),
                            authResponse.getHeaders());
                    oAuth2AuthClientListener.oAuth2AuthClientAccessTokenRefreshFailed(error);
                }
            }
        };
    }

    /**
     * Public factory method, so tests or subclasses can replace the worker that runs the request.
     */
    @NonNull
    public ServerRequestWorker getServerRequestWorker(NetworkConnector authNetConnector,
            RequestListener<Response> requestListener) {
        return new ServerRequestWorker(authNetConnector, requestListener);
    }

    /**
     * Builds a new Response from the message, code and headers, and carries over the cause only
     * when there is one.
     */
    public void handleAuthenticationError(PasswordAuthListener authListener, Response authResponse) {
        BBLogger.warning(LOGTAG, "Authorization wasn't successful");
        Response error = new Response(authResponse.getErrorMessage(),
                authResponse.getResponseCode(),
                authResponse.getHeaders());
        Response cause = authResponse.getCause();
        if (cause != null) {
            error.setCause(cause);
        }
        authListener.onAuthError(error);
    }

    /**
     * The token response is stored before AuthHeadersUtils gets the response headers, authTokens
     * and scopes, so anything it adds goes into the map that was just updated. A body that cannot
     * be parsed is reported through onAuthError, and onAuthSuccess is not called.
     */
    public void handleAuthenticationSuccess(PasswordAuthListener authListener, Response authResponse,
            String... scopes) {
        try {
            storeTokenResponse(authResponse);
        } catch (InvalidResponseException ire) {
            BBLogger.error(LOGTAG, "Invalid OAuth2 response");
            Response error = new Response("Invalid OAuth2 response: "
                    + new String(authResponse.getByteResponse(), StandardCharsets.UTF_8),
                    authResponse.getResponseCode(),
                    authResponse.getHeaders());
            authListener.onAuthError(error);
            return;
        }

        AuthHeadersUtils.retrieveAuthTokens(authResponse.getHeaders(), authTokens, scopes);
        authListener.onAuthSuccess(authResponse.getHeaders());
        BBLogger.info(LOGTAG, "Authorization processed successfully");
    }

    /**
     * The state is worked out again when the message is handled, not when it was sent.
     * previousSessionState moves forward only while a listener is registered. Returning false lets
     * the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message message) {
        SessionState sessionState = getSessionState();
        BBLogger.debug(LOGTAG, "Session state changed : " + previousSessionState + " --->>> " + sessionState);
        if (message.what == NOTIFY_OBSERVER) {
            if (sessionListener != null && previousSessionState != sessionState) {
                sessionListener.onSessionStateChange(sessionState);
                previousSessionState = sessionState;
            }
        }
        return false;
    }

    @Override
    public void invalidateTokens(@NonNull OAuth2AuthClientListener oAuth2AuthClientListener) {
        encryptedStorageComponent.removeItem(O_AUTH2_ACCESS_TOKEN_STORAGE_KEY);
        encryptedStorageComponent.removeItem(O_AUTH2_REFRESH_TOKEN_STORAGE_KEY);
        NetworkConnectorBuilder.Configurations.removeHeaders(authTokens);
        authTokens = new HashMap<>();
        oAuth2AuthClientListener.oAuth2AuthClientTokenInvalidated();
    }

    @NonNull
    @Override
    public OAuth2TokenType isTokenStored() {
        if (encryptedStorageComponent.getItem(O_AUTH2_ACCESS_TOKEN_STORAGE_KEY) != null) {
            return OAuth2TokenType.ACCESS_TOKEN;
        }

        if (encryptedStorageComponent.getItem(O_AUTH2_REFRESH_TOKEN_STORAGE_KEY) != null) {
            return OAuth2TokenType.REFRESH_TOKEN;
        }

        return OAuth2TokenType.NONE;
    }

    @Override
    public void refreshAccessToken(@NonNull OAuth2AuthClientListener oAuth2AuthClientListener,
            @Nullable Map<String, String> endPointHeaders, @Nullable String defaultScopes) {
        if (encryptedStorageComponent.getItem(O_AUTH2_REFRESH_TOKEN_STORAGE_KEY) == null) {
            oAuth2AuthClientListener.oAuth2AuthClientAccessTokenRefreshFailed(new Response(400,
                    "No refresh token was stored."));
            return;
        }
        Map<String, String> params = createRefreshParams(defaultScopes);
        NetworkConnector networkConnector = getAuthNetworkConnector(params, endPointHeaders);
        ServerRequestWorker worker = getServerRequestWorker(networkConnector,
                getRefreshRequestListener(oAuth2AuthClientListener));
        worker.start();
    }

    /**
     * The resolver is registered for HTTP 401 responses; unregisterAuthErrorResolver removes
     * whatever is registered for 401.
     */
    public void registerAuthErrorResolver(ErrorResponseResolver errorResponseResolver) {
        getBackbaseInstance().registerErrorResponseResolver(401, errorResponseResolver);
    }

    @Override
    public void startSessionObserver(@NonNull SessionListener sessionListener) {
        if (this.sessionListener != null) {
            BBLogger.error(LOGTAG, "There is already session listener running, please stop it first");
            throw new IllegalStateException("Session listener is already running");
        }
        this.sessionListener = sessionListener;
        handler.sendEmptyMessageDelayed(NOTIFY_OBSERVER, expiresAt - System.currentTimeMillis());
    }

    public void unregisterAuthErrorResolver() {
        getBackbaseInstance().unregisterErrorResponseResolver(401);
    }

    @DoNotObfuscate
    public final class InvalidOAuth2ConfigurationException extends Exception {
        public InvalidOAuth2ConfigurationException(String msg) {
            super(msg);
        }
    }

    /** Thrown when the token endpoint's response is empty or cannot be parsed. */
    public static final class InvalidResponseException extends Exception {
        /**
         * The private constructor means only this class creates it, and only from
         * storeTokenResponse.
         */
        private InvalidResponseException() {
        }
    }
}
