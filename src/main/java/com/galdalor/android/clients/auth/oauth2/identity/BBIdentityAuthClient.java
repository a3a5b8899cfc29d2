/*
 * Authenticates against an identity server's OpenID Connect endpoints and keeps an ordered list of
 * pluggable authenticators that other code looks up through the provider interface. The
 * constructor derives the token and logout URLs from the identity configuration's base URL and
 * realm, registers a challenge-resolver chain and seeds the list with a terms-and-conditions
 * authenticator. Password logins go through authenticateWithDevice, which adds client and device
 * fields and wraps the caller's listener in a PasswordAuthRetryListener. Device logins run a FIDO
 * UAF flow whose DeviceAuthFlowListener feeds the resulting token back into
 * authenticateWithDevice. Logout posts to the server's logout endpoint before handing over to the
 * base-class invalidation.
 */
package com.galdalor.android.clients.auth.oauth2.identity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.clients.auth.oauth2.BBOAuth2AuthClient;
import com.galdalor.android.clients.auth.oauth2.OAuth2AuthClientListener;
import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.core.errorhandling.AuthenticatorAlreadyExistsException;
import com.galdalor.android.core.networking.auth.BBIdentityChallengesResolver;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.rendering.inner.BBRendererCache;
import com.galdalor.android.rendering.inner.identity.BBAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.BBLeanAuthRenderable;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.flow.authentication.FidoUafAuthenticationFlow;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.FidoUafRegistrationFlow;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.FidoUafRegistrationListener;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticator;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticator;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticator;
import com.galdalor.android.rendering.views.DefaultBBTermsAndConditionsAuthenticatorView;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client that contains APIs for authentication with Backbase Identity.
 * <p>
 * In Backbase, there are 2 way of authentication:
 * <ul>
 * <li>Password Authentication</li>
 * <li>Device Authentication</li>
 * </ul>
 */
@Deprecated
@DoNotObfuscate
public class BBIdentityAuthClient extends BBOAuth2AuthClient implements BBDeviceAuthClient,
    BBIdentityAuthenticatorsProvider {

    private static final String TAG = BBIdentityAuthClient.class.getSimpleName();

    /**
     * Placeholder in both endpoint templates; it is replaced by the configured realm when a URL is
     * built.
     */
    private static final String REALM_TOKEN = "__REALM__";

    /**
     * Relative to baseUrl. With realm R it becomes auth/realms/R/protocol/openid-connect/token
     * once the placeholder is replaced.
     */
    private static final String OAUTH_AUTH_ENDPOINT = "auth/realms/" + REALM_TOKEN + "/protocol/openid-connect/token";

    private static final String OAUTH_LOGOUT_ENDPOINT =
        "auth/realms/" + REALM_TOKEN + "/protocol/openid-connect/logout";

    private static final String PARAM_DEVICE_ID = "device_id";

    private static final String PARAM_ACR_VALUES = "acr_values";

    private static final String HEADER_CACHE_CONTROL = "cache-control";

    private static final String HEADER_CACHE_CONTROL_VALUE = "no-cache";

    private static final String HEADER_FIDO_TOKEN = "X-Fido-Token";

    /**
     * Searched front to back by the get*Authenticator lookups, so the first instance of a type
     * wins. removeAuthenticator replaces this list with a new one rather than editing it.
     */
    private List<BBAuthenticator> authenticators = new ArrayList<>();

    /**
     * Normalized by StringUtils.guaranteeOneSlashAtEndOfUrl before the relative endpoint paths are
     * appended to it.
     */
    @NonNull
    private final String baseUrl;

    @NonNull
    private final String realm;

    /**
     * Creates an instance of BBIdentityAuthClient.
     *
     * @param context  The context of the activity that triggers this method call.
     * @param clientId The client id configured
     */
    public BBIdentityAuthClient(@NonNull final Context context,
        @NonNull final String clientId) {
        // The configured identity client id goes to the base class as its second argument and the
        // caller's clientId as its third; the first argument is null.
        super(null, Backbase.getInstance().getConfiguration().getExperienceConfiguration().getIdentityConfig()
            .getClientId(), clientId);

        final BBIdentityConfiguration identityConfig = Backbase.getInstance().getConfiguration()
            .getExperienceConfiguration().getIdentityConfig();

        // baseUrl and realm must be assigned before getSessionState runs, because it reads both
        // fields; with the order reversed it would not build the intended URL.
        this.baseUrl = StringUtils.guaranteeOneSlashAtEndOfUrl(identityConfig.getBaseURL());
        this.realm = identityConfig.getRealm();
        // Becomes null if the URL cannot be built; the failure is only logged.
        this.tokenEndpoint = getSessionState();
        // The chain is built from the application context rather than the given one, and receives
        // this client.
        registerAuthErrorResolver(BBIdentityChallengesResolver.buildChain(context.getApplicationContext(), this));

        // A failure to add the default terms-and-conditions authenticator is logged, and
        // construction continues.
        try {
            addAuthenticator(new BBTermsAndConditionsAuthenticator(
                DefaultBBTermsAndConditionsAuthenticatorView.class));
        } catch (final AuthenticatorAlreadyExistsException e) {
            BBLogger.error(TAG, e, "AuthenticatorAlreadyExistsException");
        }
    }

    /**
     * Builds the token endpoint URL from baseUrl plus the token path with the realm substituted.
     * It logs and returns null when the string is not a valid URL or building it throws.
     */
    @Nullable
    private URL getSessionState() {
        String session = null;

        try {
            session = this.baseUrl + OAUTH_AUTH_ENDPOINT.replace(REALM_TOKEN, this.realm);
            return new URL(session);
        } catch (final Exception e) {
            BBLogger.error(TAG, "Cannot create " + "oauth auth endpoint URL");
        }

        return null;
    }

    /**
     * Same construction as getSessionState but for the logout path; returns null and logs on
     * failure.
     */
    @Nullable
    private URL getBackbaseInstance() {
        try {
            return new URL(this.baseUrl + OAUTH_LOGOUT_ENDPOINT.replace(REALM_TOKEN, this.realm));
        } catch (final Exception e) {
            BBLogger.error(TAG, "Cannot create " + "oauth logout endpoint URL");
        }

        return null;
    }

    // region public api

    /**
     * Invalidates the access and refresh tokens previously returned from the authorization server.
     *
     * @param oAuth2AuthClientListener A listener that will be notified of the success or failure of this operation.
     */
    @Override
    public void invalidateTokens(@NonNull final OAuth2AuthClientListener oAuth2AuthClientListener) {
        // A plain listener cannot be told of a failed server logout, so it gets the base client's
        // local invalidation.
        if (!(oAuth2AuthClientListener instanceof BBIdentityAuthClientListener)) {
            super.invalidateTokens(oAuth2AuthClientListener);
            return;
        }
        invalidateTokens((BBIdentityAuthClientListener) oAuth2AuthClientListener);
    }

    /**
     * Invalidates the access and refresh tokens previously returned from the authorization server.
     *
     * @param identityAuthClientListener A listener that will be notified of the success or failure of this operation.
     */
    public void invalidateTokens(@NonNull final BBIdentityAuthClientListener identityAuthClientListener) {
        // With no tokens there is nothing to log out with, so the listener gets a code-0 Response
        // at once and no request is sent.
        if (authTokens == null || authTokens.isEmpty()) {
            final Response cachedTokensNotFoundError = new Response(0, "No tokens were stored.");
            identityAuthClientListener.oAuth2AuthClientTokenInvalidateFailed(cachedTokensNotFoundError);
            return;
        }

        // Both tokens are read from encrypted storage under fixed keys. The access token goes into
        // the bearer header and the refresh token into the form body.
        final String storedAccessToken =
            encryptedStorageComponent.getItem("bb.oauth2.client.access.token");

        /* grab refresh token for assynchronic logout  */
        final String storedRefreshToken =
            encryptedStorageComponent.getItem("bb.oauth2.client.refresh.token");
        final URL serverUrl = getBackbaseInstance();
        final NetworkConnector serverRequestWorker;

        // An unbuildable logout URL leaves the connector null, and the check below turns that into
        // a failure callback.
        if (serverUrl == null) {
            serverRequestWorker = null;
        } else {
            final NetworkConnectorBuilder serverRequestBuilder = new NetworkConnectorBuilder(serverUrl.toString());
            serverRequestBuilder.addRequestMethod(RequestMethods.POST);

            // Sent as form fields of a POST, matching the form-urlencoded content type set below.
            final Map<String, String> parameters = new HashMap<>();
            parameters.put("client_id", clientId);
            parameters.put("client_secret", clientSecret);
            parameters.put("refresh_token", storedRefreshToken);
            serverRequestBuilder.addParameters(parameters);

            final Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "bearer " + storedAccessToken);
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put(HEADER_CACHE_CONTROL, HEADER_CACHE_CONTROL_VALUE);
            serverRequestBuilder.addHeaders(headers);

            serverRequestBuilder.nullifyBody(true);
            serverRequestWorker = serverRequestBuilder.buildConnection();
        }

        // Covers both an unbuildable URL and a null returned by buildConnection.
        if (serverRequestWorker == null) {
            final Response invalidSessionError = new Response(0, "Logout URL isn't valid");
            identityAuthClientListener.oAuth2AuthClientTokenInvalidateFailed(invalidSessionError);
            return;
        }

        // The request runs through the object returned here once start() is called; the listener
        // below decides the outcome from the server's response.
        getServerRequestWorker(serverRequestWorker, new RequestListener() {
            @Override
            public void onRequestDone(@NonNull final Object result) {
                final Response response = (Response) result;

                // On an error response the base-class invalidation is skipped and the listener
                // hears only of the failure. Otherwise invalidation continues in the base class
                // with the same listener.
                if (response.isErrorResponse()) {
                    identityAuthClientListener.oAuth2AuthClientTokenInvalidateFailed(response);
                } else {
                    BBIdentityAuthClient.super.invalidateTokens(identityAuthClientListener);
                }
            }
        }).start();
    }

    @Override
    public void authenticate(@NonNull final char[] username, @NonNull final char[] password,
        @Nullable Map<String, String> extraBodyParameters, @Nullable Map<String, String> extraUrlParameters,
        @NonNull final PasswordAuthListener passwordAuthListener, @Nullable String... scopes) {

        // Password logins pass performDeviceAuth as true, so device fields are added whenever a
        // device id is registered.
        authenticateWithDevice(username, password, true, extraBodyParameters,
            extraUrlParameters, passwordAuthListener, scopes);
    }

    /**
     * Shared entry for password logins and FIDO-token logins. Example: with performDeviceAuth true
     * and a device authenticator holding id D, the URL map gets client_id,
     * acr_values=authentication and device_id=D. With false, or with no device id, only client_id
     * is added.
     */
    @VisibleForTesting
    public final void authenticateWithDevice(@NonNull final char[] username, @NonNull final char[] password,
        final boolean performDeviceAuth,
        @Nullable Map<String, String> extraBodyParameters,
        @Nullable Map<String, String> extraUrlParameters,
        @NonNull final PasswordAuthListener passwordAuthListener, @Nullable String... scopes) {

        // A null map is replaced by a new one. A non-null map is modified in place, so the
        // caller's own map gains these entries.
        if (extraUrlParameters == null) {
            extraUrlParameters = new HashMap<>();
        }

        extraUrlParameters.put("client_id", this.clientId);

        final Map<String, String> finalExtraUrlParameters = extraUrlParameters;

        if (performDeviceAuth) {
            if (getDeviceAuthenticator() != null && getDeviceAuthenticator().getDeviceId() != null) {
                finalExtraUrlParameters
                    .put(PARAM_ACR_VALUES, "authentication");
                finalExtraUrlParameters.put(PARAM_DEVICE_ID, getDeviceAuthenticator().getDeviceId());
            }
        }

        // The retry listener keeps the already augmented URL map. On a retry the same puts run
        // again and overwrite it with identical values.
        final PasswordAuthRetryListener retryListener = new PasswordAuthRetryListener(username, password,
            performDeviceAuth, extraBodyParameters, finalExtraUrlParameters, passwordAuthListener, scopes);
        // Assigned after construction because the constructor takes no client. Retries call back
        // through this field.
        retryListener.client = this;

        super.authenticate(username, password,
            extraBodyParameters, finalExtraUrlParameters, retryListener, scopes);
    }

    @Override
    public void authenticateRegisteredDevice(@NonNull final Context context,
        @NonNull final String deviceId, @NonNull final BBDeviceAuthClientAuthenticationListener listener) {

        final FidoUafAuthenticationFlow fidoUafAuthenticationFlow =
            new FidoUafAuthenticationFlow(context.getApplicationContext(), this);

        // The device id doubles as the FIDO username here. DeviceAuthFlowListener later uses it as
        // the username of the token request.
        fidoUafAuthenticationFlow.setListener(new DeviceAuthFlowListener(this, deviceId, listener));

        fidoUafAuthenticationFlow.startWithUsername(deviceId);
    }

    /**
     * Returns the registered instance of {@link BBLeanAuthRenderable} from this {@link BBIdentityAuthClient}, based on
     * the Authenticator name.
     *
     * @param authenticatorName The target authenticator class' name.
     * @return <code>BBLeanAuthRenderable</code> instance if it is present or <code>null</code> if it isn't.
     */
    @Nullable
    public BBLeanAuthRenderable getAuthenticatorRenderable(@NonNull final String authenticatorName) {

        // Matches the exact simple class name, so a subclass is not found under its parent's name.
        // The first match wins, and the cast of its renderable throws ClassCastException if it is
        // not a BBLeanAuthRenderable.
        for (final BBAuthenticator authenticator : authenticators) {
            if (authenticator.getClass().getSimpleName().equals(authenticatorName)) {
                return (BBLeanAuthRenderable) authenticator.getRenderableItem();
            }
        }

        return null;
    }

    public void addAuthenticator(@NonNull final BBDeviceAuthenticator deviceAuthenticator)
        throws AuthenticatorAlreadyExistsException {
        // The cast selects the general overload; without it the call would resolve to this same
        // method and recurse.
        addAuthenticator((BBAuthenticator) deviceAuthenticator);
    }

    @Nullable
    @Override
    public BBDeviceAuthenticator getDeviceAuthenticator() {
        // Returns the first device authenticator in list order, or null when none was added.
        if (authenticators != null) {
            for (final BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBDeviceAuthenticator) {
                    return (BBDeviceAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    public void addAuthenticator(@NonNull final BBFidoAuthenticator fidoAuthenticator)
        throws AuthenticatorAlreadyExistsException {

        // A device authenticator must be added before any FIDO authenticator; otherwise this
        // throws IllegalStateException.
        if (getDeviceAuthenticator() == null) {
            throw new IllegalStateException(
                "Device authenticator is not registered." + " Register device authenticator first.");
        }

        this.addAuthenticator((BBAuthenticator) fidoAuthenticator);
        // Linked only after a successful add; a duplicate throws above and skips this step.
        fidoAuthenticator.setDeviceAuthenticator(getDeviceAuthenticator());
    }

    @NonNull
    @Override
    public List<BBFidoAuthenticator> getFidoAuthenticators() {
        // A new list is built on every call, and it is empty when no FIDO authenticator exists.
        final List<BBFidoAuthenticator> fidoAuthenticators = new ArrayList<>();

        if (authenticators != null) {
            for (final BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBFidoAuthenticator) {
                    fidoAuthenticators.add((BBFidoAuthenticator) authenticator);
                }
            }
        }

        return fidoAuthenticators;
    }

    public void addAuthenticator(@NonNull final BBAuthenticator authenticator)
        throws AuthenticatorAlreadyExistsException {

        // Duplicates are judged by equals through contains. A duplicate is neither added to the
        // list nor put in the cache.
        if (authenticators.contains(authenticator)) {
            throw new AuthenticatorAlreadyExistsException(authenticator.getClass().getSimpleName());
        }

        authenticators.add(authenticator);

        // Also published to the shared renderer cache singleton.
        BBRendererCache.getInstance().putItem(authenticator);
    }

    /**
     * Uses the same first-match lookup as getDeviceAuthenticator, as do the OTP and
     * terms-and-conditions lookups below.
     */
    @Nullable
    @Override
    public BBInputRequiredAuthenticator getInputRequiredAuthenticator() {
        if (authenticators != null) {
            for (final BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBInputRequiredAuthenticator) {
                    return (BBInputRequiredAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public BBOtpAuthenticator getOtpAuthenticator() {
        if (authenticators != null) {
            for (final BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBOtpAuthenticator) {
                    return (BBOtpAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public BBTermsAndConditionsAuthenticator getTermsAndConditionsAuthenticator() {
        if (authenticators != null) {
            for (final BBAuthenticator authenticator : authenticators) {
                if (authenticator instanceof BBTermsAndConditionsAuthenticator) {
                    return (BBTermsAndConditionsAuthenticator) authenticator;
                }
            }
        }
        return null;
    }

    public void removeAuthenticator(@NonNull final Class<? extends BBAuthenticator> classToRemove) {

        // isInstance also matches subclasses, so they are removed too. Only the list changes here;
        // nothing is taken out of the renderer cache.
        final List<BBAuthenticator> newAuthenticators = new ArrayList<>();

        for (final BBAuthenticator authenticator : authenticators) {

            if (!classToRemove.isInstance(authenticator)) {
                newAuthenticators.add(authenticator);
            }
        }

        // The old list is replaced rather than edited, so a loop still iterating it is not
        // disturbed.
        this.authenticators = newAuthenticators;
    }
    // endregion

    public void reset() {

        // The device authenticator is reset first, then each FIDO authenticator. A missing one is
        // only logged.
        if (getDeviceAuthenticator() != null) {
            getDeviceAuthenticator().reset();
        } else {
            BBLogger.error(TAG, "NOT calling reset() on device authenticator because it was never added!");
        }

        if (getFidoAuthenticators().size() > 0) {
            for (final BBFidoAuthenticator fidoAuthenticator : getFidoAuthenticators()) {
                fidoAuthenticator.reset();
            }
        } else {
            BBLogger.error(TAG, "NOT calling reset() on any FIDO authenticator because none was ever added!");
        }
    }

    public void startUAFRegistration(@NonNull final Context context, @NonNull final String userName,
        @NonNull final FidoUafRegistrationListener fidoUafRegistrationListener) {

        final FidoUafRegistrationFlow fidoUafRegistrationFlow =
            new FidoUafRegistrationFlow(context.getApplicationContext(), this);
        fidoUafRegistrationFlow.setListener(fidoUafRegistrationListener);
        // Registration starts with the given user name and null as the second argument.
        fidoUafRegistrationFlow.startRegistration(userName, null);
    }
}
