package com.galdalor.android.identity.client;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.clients.auth.oauth2.BBOAuth2AuthClient;
import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClientListener;
import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClientListener;
import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.core.errorhandling.AuthenticatorAlreadyExistsException;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.BBAuthenticator;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.BBLeanAuthRenderable;
import com.galdalor.android.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.identity.fido.flow.authentication.AuthenticationFlowHandler;
import com.galdalor.android.identity.fido.flow.registration.FidoRegistrationFlowHandler;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.FidoUafRegistrationListener;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticator;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticator;
import com.galdalor.android.identity.reauth.BBReAuthAuthenticator;
import com.galdalor.android.identity.requiredactions.BBTermsAndConditionsAuthenticator;
import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticator;
import com.galdalor.android.identity.resolver.BBIdentityChallengesResolver;
import com.galdalor.android.rendering.inner.BBRendererCache;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A client for executing the authentication traffic of the identity protocol.
 * <p>
 * This class extends {@link BBOAuth2AuthClient}
 * </p>
 */
@DoNotObfuscate
public class BBIdentityAuthClient extends BBOAuth2AuthClient
        implements BBIdentityAuthenticatorsProvider, BBDeviceAuthClient {


    private static final String TAG = BBIdentityAuthClient.class.getSimpleName();
    private static final String HEADER_CACHE_CONTROL = "cache-control";
    private static final String HEADER_CACHE_CONTROL_VALUE = "no-cache";
    /**
     * The "__REALM__" placeholder is replaced by the configured realm. With a base ending in '/'
     * and realm "retail", this gives <base>auth/realms/retail/protocol/openid-connect/token.
     */
    private static final String OAUTH_AUTH_ENDPOINT = "auth/realms/__REALM__/protocol/openid-connect/token";
    private static final String OAUTH_LOGOUT_ENDPOINT = "auth/realms/__REALM__/protocol/openid-connect/logout";
    private static final String REALM_TOKEN = "__REALM__";
    private static final String HEADER_FIDO_TOKEN = "X-Fido-Token";
    private static final String PARAM_ACR_VALUES = "acr_values";
    private static final String PARAM_DEVICE_ID = "device_id";
    /**
     * Insertion order matters: each single-type getter returns the first matching authenticator.
     * removeAuthenticator replaces this list rather than editing it.
     */
    private List<BBAuthenticator> authenticators = new ArrayList<>();
    @NonNull
    private final String baseUrl;
    @NonNull
    private final String realm;

    public BBIdentityAuthClient(@NonNull Context context, @NonNull String secret) {
        // The token endpoint is passed as null because it depends on baseUrl and realm, which
        // cannot be set before super(). It is assigned below.
        super(
                null,
                Backbase.getInstance().getConfiguration().getExperienceConfiguration().getIdentityConfig().getClientId(),
                secret);
        final BBIdentityConfiguration identityConfig = Backbase.getInstance()
                .getConfiguration()
                .getExperienceConfiguration()
                .getIdentityConfig();
        // The trailing slash is required because the endpoint paths are appended directly without
        // a separator.
        baseUrl = StringUtils.guaranteeOneSlashAtEndOfUrl(identityConfig.getBaseURL());
        realm = identityConfig.getRealm();
        // Stays null if the configured base URL and realm do not form a valid URL.
        tokenEndpoint = buildTokenUrl();
        // The application context is handed on so the resolver chain does not keep an Activity
        // alive.
        registerAuthErrorResolver(BBIdentityChallengesResolver.buildChain(context.getApplicationContext(), this));
    }

    @Override
    public void authenticateRegisteredDevice(@NonNull Context context, @NonNull String deviceId, @NonNull BBDeviceAuthClientAuthenticationListener deviceAuthClientListener) {
        // Runs the FIDO authentication flow. On completion, DeviceAuthFlowListener exchanges the
        // returned FIDO token for OAuth tokens.
        final AuthenticationFlowHandler authenticationFlowHandler =
                new AuthenticationFlowHandler(context.getApplicationContext(), this);
        // The listener must be set before startAuthentication so no flow callback is missed.
        authenticationFlowHandler.setListener(new DeviceAuthFlowListener(this, deviceId, deviceAuthClientListener));
        authenticationFlowHandler.startAuthentication(deviceId);
    }

    /**
     * This method is a replacement of {@link BBOAuth2AuthClient#authenticate(char[], char[], Map, Map, PasswordAuthListener, String...)}
     * It will fire an oauth2 authentication request to the backend. Will include device id only if requested
     * and available.
     *
     * @param username       The name of the user to authenticate.
     * @param password       The password of the user to authenticate.
     * @param includeDeviceId Whether the registered device id should be added to the auth request.
     * @param headers        Extra headers to pass to the authentication endpoint.
     * @param params         Extra parameters to pass to the authentication endpoint.
     * @param listener       A listener which will be executed when operation has been completed.
     * @param scopes         List of scopes for which the auth token will be used.
     * @see RetryingPasswordAuthListener
     */
    @VisibleForTesting
    public final void authenticateWithDeviceId(@NonNull char[] username, @NonNull char[] password, boolean includeDeviceId, @Nullable Map<String, String> headers, @Nullable Map<String, String> params, @NonNull PasswordAuthListener listener, @Nullable String... scopes) {
        // A caller-supplied map is modified in place: client_id, and possibly the device
        // parameters, are written into it.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("client_id", clientId);
        // Device parameters are sent only when requested and when a device authenticator with a
        // non-null ID exists. Otherwise this is a plain password grant.
        if (includeDeviceId && getDeviceAuthenticator() != null && getDeviceAuthenticator().getDeviceId() != null) {
            // request device authentication with the registered device id
            params.put(PARAM_ACR_VALUES, "authentication");
            params.put(PARAM_DEVICE_ID, getDeviceAuthenticator().getDeviceId());
        }
        // The wrapper keeps all arguments, including the already-filled params, so a 204 response
        // can replay the same request.
        final RetryingPasswordAuthListener retryingListener = new RetryingPasswordAuthListener(username, password, includeDeviceId, headers, params, listener, scopes);
        // Must be set before the request starts, because the wrapper calls back into this client
        // when it retries.
        retryingListener.client = this;
        super.authenticate(username, password, headers, params, retryingListener, scopes);
    }

    /**
     * Add a new authenticator.
     *
     * <p>
     * Call this method to notify the identity auth client that you added your own
     * {@link BBDeviceAuthenticator} implementation.
     * Each {@link BBDeviceAuthenticator} implementation has a one to one relation with {@link BBIdentityAuthClient}.
     * Do not add the same authenticator object to several clients. If AuthenticatorAlreadyExistsException is thrown,
     * the authenticator is not added and should not be used anymore in other client.
     * </p>
     *
     * @param authenticator The {@link BBDeviceAuthenticator} object.
     * @throws AuthenticatorAlreadyExistsException if the same implementation of {@link BBDeviceAuthenticator} has already been added.
     */
    public void addAuthenticator(@NonNull BBDeviceAuthenticator authenticator) throws AuthenticatorAlreadyExistsException {
        // The cast selects the BBAuthenticator overload. Without it this method would call itself
        // forever.
        addAuthenticator((BBAuthenticator) authenticator);
    }

    /**
     * Add a new authenticator.
     *
     * <p>
     * Call this method to notify the identity auth client that you added your own
     * {@link BBFidoAuthenticator}
     * implementation. Each {@link BBFidoAuthenticator} implementation has a one to one relation
     * with {@link BBIdentityAuthClient}.
     * Do not add the same authenticator object to several clients. If AuthenticatorAlreadyExistsException is thrown,
     * the authenticator is not added and should not be used anymore in other client.
     * </p>
     *
     * @param authenticator The {@link BBFidoAuthenticator} object.
     * @throws AuthenticatorAlreadyExistsException if the same implementation of {@link BBFidoAuthenticator} has already been added.
     * @throws IllegalStateException if no device authenticator has been added yet.
     */
    public void addAuthenticator(@NonNull BBFidoAuthenticator authenticator) throws AuthenticatorAlreadyExistsException {
        // Order rule: a device authenticator must be added before any FIDO authenticator.
        if (getDeviceAuthenticator() == null) {
            throw new IllegalStateException("Device authenticator is not registered. Register device authenticator first.");
        }
        addAuthenticator((BBAuthenticator) authenticator);
        // Wired only after a successful add, so a duplicate throws before the FIDO authenticator
        // is linked.
        authenticator.setDeviceAuthenticator(getDeviceAuthenticator());
    }

    /**
     * Add a new authenticator.
     *
     * <p>
     * Call this method to notify the identity auth client that you added your own
     * {@link BBAuthenticator}
     * implementation.
     * Do not add the same authenticator object to several clients. If AuthenticatorAlreadyExistsException is thrown,
     * the authenticator is not added and should not be used anymore in other client.
     * </p>
     *
     * @param authenticator The {@link BBAuthenticator} object.
     * @throws AuthenticatorAlreadyExistsException if the same implementation of {@link BBAuthenticator} has already been added.
     */
    public void addAuthenticator(@NonNull BBAuthenticator authenticator) throws AuthenticatorAlreadyExistsException {
        // Duplicates are detected with List.contains, that is, equals(). A second instance of the
        // same class is accepted unless equals() says otherwise.
        if (authenticators.contains(authenticator)) {
            throw new AuthenticatorAlreadyExistsException(authenticator.getClass().getSimpleName());
        }
        authenticators.add(authenticator);
        // The authenticator is also put in the shared renderer cache, not only in this client.
        BBRendererCache.getInstance().putItem(authenticator);
    }

    @Nullable
    public BBLeanAuthRenderable getAuthenticatorRenderable(@NonNull String authenticatorClassName) {
        // Matches the exact simple class name, without package. If two added classes share a
        // simple name, the first added wins.
        for (BBAuthenticator authenticator : authenticators) {
            if (authenticator.getClass().getSimpleName().equals(authenticatorClassName)) {
                return (BBLeanAuthRenderable) authenticator.getRenderableItem();
            }
        }
        return null;
    }

    /**
     * @return the device authenticator which was added. Returns null if none.
     */
    @Nullable
    @Override
    public BBDeviceAuthenticator getDeviceAuthenticator() {
        // Returns the first device authenticator in insertion order, or null if there is none.
        if (authenticators != null) {
            for (BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBDeviceAuthenticator) {
                    return (BBDeviceAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    /**
     * @return the list of FIDO authenticators which were added. Returns an empty list if none.
     */
    @NonNull
    @Override
    public List<BBFidoAuthenticator> getFidoAuthenticators() {
        // A new list is built on every call, so changing it has no effect on the registered
        // authenticators.
        List<BBFidoAuthenticator> fidoAuthenticators = new ArrayList<>();
        if (authenticators != null) {
            for (BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBFidoAuthenticator) {
                    fidoAuthenticators.add((BBFidoAuthenticator) authenticator);
                }
            }
        }
        return fidoAuthenticators;
    }

    /**
     * @return the BBInputRequiredAuthenticator which was added. Returns null if none.
     */
    @Nullable
    @Override
    public BBInputRequiredAuthenticator getInputRequiredAuthenticator() {
        if (authenticators != null) {
            // This authenticator stands only in rendering.inner.identity, on that tree's BBAuthenticator, so
            // addAuthenticator never takes one and this finds none.
            for (Object authenticator : authenticators) {
                if (authenticator instanceof BBInputRequiredAuthenticator) {
                    return (BBInputRequiredAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    /**
     * @return the BBOtpAuthenticator which was added. Returns null if none.
     */
    @Nullable
    @Override
    public BBOtpAuthenticator getOtpAuthenticator() {
        if (authenticators != null) {
            // This authenticator stands only in rendering.inner.identity, on that tree's BBAuthenticator, so
            // addAuthenticator never takes one and this finds none.
            for (Object authenticator : authenticators) {
                if (authenticator instanceof BBOtpAuthenticator) {
                    return (BBOtpAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    /**
     * @return the BBReAuthAuthenticator which was added. Returns null if none.
     */
    @Nullable
    @Override
    public BBReAuthAuthenticator getReAuthAuthenticator() {
        if (authenticators != null) {
            for (BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBReAuthAuthenticator) {
                    return (BBReAuthAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    /**
     * @return the BBTermsAndConditionsAuthenticator which was added. Returns null if none.
     */
    @Nullable
    @Override
    public BBTermsAndConditionsAuthenticator getTermsAndConditionsAuthenticator() {
        if (authenticators != null) {
            for (BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBTermsAndConditionsAuthenticator) {
                    return (BBTermsAndConditionsAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    /**
     * @return the BBUpdatePasswordAuthenticator which was added. Returns null if none.
     */
    @Nullable
    @Override
    public BBUpdatePasswordAuthenticator getUpdatePasswordAuthenticator() {
        if (authenticators != null) {
            for (BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBUpdatePasswordAuthenticator) {
                    return (BBUpdatePasswordAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    /**
     * Remove an added {@link BBAuthenticator} if available.
     *
     * @param type class of the {@link BBAuthenticator} object to be removed.
     */
    public void removeAuthenticator(@NonNull Class<? extends BBAuthenticator> type) {
        // Can't remove in the for loop due to concurrent modification exception
        List<BBAuthenticator> remainingAuthenticators = new ArrayList<>();
        // Removes every authenticator that is an instance of type, including subclasses. Passing
        // BBAuthenticator.class removes all of them.
        for (BBAuthenticator authenticator : authenticators) {
            if (!type.isInstance(authenticator)) {
                remainingAuthenticators.add(authenticator);
            }
        }
        authenticators = remainingAuthenticators;
    }

    /**
     * This method should be called whenever user performs a logout or goes back from an authentication screen,
     * to start a new authentication request with fresh state
     */
    public void reset() {
        // cleanup state of all authenticators which were added
        if (getDeviceAuthenticator() != null) {
            // Only device and FIDO authenticators are reset. OTP, re-auth, input-required and
            // required-action authenticators keep their state.
            getDeviceAuthenticator().reset();
        } else {
            BBLogger.error(TAG, "NOT calling reset() on device authenticator because it was never added!");
        }

        // A missing FIDO authenticator is only logged. reset() never throws for it.
        if (!getFidoAuthenticators().isEmpty()) {
            for (BBFidoAuthenticator authenticator : getFidoAuthenticators()) {
                authenticator.reset();
            }
        } else {
            BBLogger.error(TAG, "NOT calling reset() on any FIDO authenticator because none was ever added!");
        }
    }

    /**
     * Start the UAF registration flow.
     * <p>
     * Monitor the registration flow with a listener. This listener will get notified for any
     * registration response as well as critical moments during the registration flow.
     * <p>
     * Take a look at documentation of {@link FidoUafRegistrationListener} for further
     * details.
     *
     * @param context   Any context
     * @param userName  The ID of the user whose UAF registration needs to be requested
     * @param listener  Any implementation of {@link FidoUafRegistrationListener}
     */
    public void startUAFRegistration(@NonNull Context context, @NonNull String userName, @NonNull FidoUafRegistrationListener listener) {
        // The application context keeps the registration flow from holding the caller's Activity.
        FidoRegistrationFlowHandler fidoRegistrationFlowHandler = new FidoRegistrationFlowHandler(context.getApplicationContext(), this);
        fidoRegistrationFlowHandler.setListener(listener);
        fidoRegistrationFlowHandler.startRegistration(userName, null);
    }

    /**
     * Invalidates the OAuth2 session on the server and also removes all tokens from cache. A plain
     * listener, which cannot be told of a failed server logout, gets the base client's local invalidation.
     * @param authClientListener is triggered when session is invalidated on the server
     */
    @Override
    public void invalidateTokens(@NonNull OAuth2AuthClientListener authClientListener){
        if (!(authClientListener instanceof BBIdentityAuthClientListener)) {
            super.invalidateTokens(authClientListener);
            return;
        }
        invalidateTokens((BBIdentityAuthClientListener) authClientListener);
    }

    /**
     * Invalidates the OAuth2 session on the server and also removes all tokens from cache.
     * @param authClientListener is triggered when session is invalidated on the server
     */
    public void invalidateTokens(@NonNull final BBIdentityAuthClientListener authClientListener) {
        // Fails locally without any network call when no tokens are cached. Response code 0 marks
        // this as a client-side failure.
        if (authTokens == null || authTokens.isEmpty()) {
            authClientListener.oAuth2AuthClientTokenInvalidateFailed(
                    new Response(0,
                            "No tokens were stored."));
            return;
        }

        // Both tokens are read from encrypted storage under the base client's keys and may be
        // null.
        final String accessToken = encryptedStorageComponent.getItem("bb.oauth2.client.access.token");
        final String refreshToken = encryptedStorageComponent.getItem("bb.oauth2.client.refresh.token");
        // Null when the base URL and realm do not form a valid URL.
        final URL logoutUrl = getSessionState();
        NetworkConnector networkConnector = null;
        if (logoutUrl != null) {
            NetworkConnectorBuilder networkConnectorBuilder = new NetworkConnectorBuilder(logoutUrl.toString());
            networkConnectorBuilder.addRequestMethod(RequestMethods.POST);
            HashMap<String, String> params = new HashMap<>();
            params.put("client_id", clientId);
            params.put("client_secret", clientSecret);
            params.put("refresh_token", refreshToken);
            networkConnectorBuilder.addParameters(params);
            HashMap<String, String> headers = new HashMap<>();
            // Sends the access token with the lower-case "bearer" scheme alongside the refresh
            // token in the form body.
            headers.put("Authorization", "bearer " + accessToken);
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put(HEADER_CACHE_CONTROL, HEADER_CACHE_CONTROL_VALUE);
            networkConnectorBuilder.addHeaders(headers);
            networkConnector = networkConnectorBuilder.buildConnection();
        }

        // Covers both a null logout URL and a builder that produced no connection.
        if (networkConnector == null) {
            authClientListener.oAuth2AuthClientTokenInvalidateFailed(new Response(0,
                    "Logout URL isn't valid"));
            return;
        }
        // Cached tokens are cleared, via super, only after the server confirms the logout. On a
        // server error they stay cached and the listener gets that response.
        getServerRequestWorker(networkConnector, response -> {
            if (!response.isErrorResponse()) {
                super.invalidateTokens(authClientListener);
            } else {
                authClientListener.oAuth2AuthClientTokenInvalidateFailed(response);
            }
        }).start();
    }

    @Nullable
    private URL getSessionState() {
        try {
            // build logout endpoint url
            return new URL(baseUrl + OAUTH_LOGOUT_ENDPOINT.replace(REALM_TOKEN, realm));
        } catch (Exception e) {
            BBLogger.error(TAG, "Cannot create oauth logout endpoint URL");
        }
        return null;
    }

    @Nullable
    private URL buildTokenUrl() {
        // build auth token endpoint
        try {
            return new URL(baseUrl + OAUTH_AUTH_ENDPOINT.replace(REALM_TOKEN, realm));
        } catch (Exception e) {
            BBLogger.error(TAG, "Cannot create oauth auth endpoint URL");
        }
        return null;
    }

    /**
     * Overrides {@link BBOAuth2AuthClient} authentication to include the registered device id when available.
     *
     * @param username       The name of the user to authenticate.
     * @param password       The password of the user to authenticate.
     * @param headers        Extra headers to pass to the authentication endpoint.
     * @param params         Extra parameters to pass to the authentication endpoint.
     * @param authClientListener A listener which will be executed when operation has been completed.
     * @param scopes         List of scopes for which the auth token will be used.
     * @see BBOAuth2AuthClient#authenticate(char[], char[], Map, Map, PasswordAuthListener, String...)
     */
    @Override
    public void authenticate(@NonNull char[] username, @NonNull char[] password, @Nullable Map<String, String> headers, @Nullable Map<String, String> params, @NonNull PasswordAuthListener authClientListener, @Nullable String... scopes) {
        // Plain authentication always asks for the device ID to be included when one is
        // registered.
        authenticateWithDeviceId(username, password, true, headers, params, authClientListener, scopes);
    }
}
