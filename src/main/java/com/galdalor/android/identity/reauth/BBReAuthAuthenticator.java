/*
 * Performs silent re-authentication against an OAuth/OpenID authorization server and reports the
 * outcome to a re-auth listener. startSilently fetches the server configuration;
 * onConfigurationReceived builds a ReAuthRequest from the delegate's challenge data, the device id
 * and that configuration, keeps it in reAuthRequest and runs it. A 302 reply is followed by
 * exchanging the redirect location for a token, and a successful exchange is reported as a 200
 * response whose body is a confirmed-status payload. Each failure path, whether configuration,
 * re-auth or token exchange, reports through reAuthFailed and then calls finish.
 */
package com.galdalor.android.identity.reauth;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBAuthenticator;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.identity.client.BBIdentityAuthClient;
import com.galdalor.android.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.identity.fido.challenge.authentication.AuthenticationData;
import com.galdalor.android.identity.fido.challenge.authentication.token.TokenExchanger;
import com.galdalor.android.identity.fido.challenge.authentication.token.TokenExchangeListener;
import com.galdalor.android.identity.reauth.oauth.AuthConfigFetcher;
import com.galdalor.android.identity.reauth.oauth.ConfigurationCallback;
import com.galdalor.android.identity.reauth.oauth.ReAuthRequest;
import com.galdalor.android.identity.reauth.oauth.ReAuthRequest.ReAuthCallback;
import com.galdalor.android.identity.reauth.challenge.dto.BBReAuthChallenge;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;

import java.util.Objects;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;

@DoNotObfuscate
public class BBReAuthAuthenticator<T extends NativeView>
        extends BBAuthenticator<T, BBReAuthAuthenticatorDelegate, BBReAuthAuthenticatorListener>
        implements TokenExchangeListener, BBReAuthAuthenticatorContract, ConfigurationCallback, ReAuthCallback {

    /**
     * Only this status from the re-auth request counts as progress; any other code, including 200,
     * goes to the failure path.
     */
    private static final int RESPONSE_CODE_REDIRECT = 302;

    /**
     * Status given to the built success response; it does not come from a network reply.
     */
    private static final int RESPONSE_CODE_SUCCESS = 200;

    @Nullable
    private BBDeviceAuthenticator deviceAuthenticator = null;

    @Nullable
    private ReAuthRequest reAuthRequest = null;

    /**
     * Wraps a plain message under the internal-failure code, so configuration and token errors
     * reach the listener in one shape.
     */
    private void reportFailure(@NonNull String errorMessage) {
        Response response = new Response(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, errorMessage);
        getReAuthListener().reAuthFailed(response);
        finish();
    }

    @NonNull
    private BBReAuthAuthenticatorListener getReAuthListener() {
        // Throws NullPointerException if no listener was set, so the listener must be attached
        // before startSilently.
        return Objects.requireNonNull(getListener());
    }

    public BBReAuthAuthenticator() {
        super(null);
        // The SDK singleton must exist and its registered auth client must be a
        // BBIdentityAuthClient; otherwise construction throws before any flow can start.
        Backbase backbase = Backbase.getInstance();
        Objects.requireNonNull(backbase);
        if (backbase.getAuthClient() instanceof BBIdentityAuthClient) {
            deviceAuthenticator = ((BBIdentityAuthClient) Objects.requireNonNull(backbase).getAuthClient()).getDeviceAuthenticator();
        } else {
            throw new IllegalStateException("The registered auth client must be BBIdentityAuthClient to use BBReAuthAuthenticator.");
        }
    }

    @Nullable
    @Override
    public BBPKIUtils getPKIUtils() {
        // Do nothing. BBPKIUtils is not required to be provided now.
        return null;
    }

    @Override
    public void onConfigurationReceived(@NonNull AuthorizationServiceConfiguration authorizationServiceConfiguration) {
        // The delegate must be set and must return non-null challenge data, or this throws
        // NullPointerException.
        BBReAuthChallenge data = Objects.requireNonNull(getDelegate()).getData();
        // A missing device authenticator and a null device id both become an empty string.
        String deviceId = deviceAuthenticator == null ? "" : deviceAuthenticator.getDeviceId();
        BBReAuthAuthenticator.this.reAuthRequest = new ReAuthRequest(Objects.requireNonNull(data),
                deviceId == null ? "" : deviceId, authorizationServiceConfiguration);
        reAuthRequest.performReAuth(BBReAuthAuthenticator.this);
    }

    @Override
    public void onConfigurationError(@NonNull String message) {
        reportFailure(message);
    }

    @Override
    public void onReAuthSuccess(@NonNull Response response) {
        if (response.getResponseCode() == RESPONSE_CODE_REDIRECT) {
            // The redirect location is parsed into the URI handed to the token exchange, together
            // with the authorization request that produced it.
            String locationUri = AuthenticationData.getRedirectLocation(response);
            // context must already be set here; requireNonNull throws otherwise.
            Context context = Objects.requireNonNull(BBReAuthAuthenticator.this.context);
            AuthorizationRequest authRequest = Objects.requireNonNull(reAuthRequest).getAuthorizationRequest();
            Uri redirectUri = Uri.parse(locationUri);
            TokenExchanger tokenExchanger = new TokenExchanger(context, authRequest, redirectUri);
            tokenExchanger.requestToken(BBReAuthAuthenticator.this);

        } else {
            onReAuthFailed(response);
        }
    }

    @Override
    public void onReAuthFailed(@NonNull Response response) {
        getReAuthListener().reAuthFailed(response);
        finish();
    }

    @Override
    public void onTokenRequestSuccessful() {
        // No server body is passed on; the listener gets a built response, e.g. code 200 with body
        // {"confirmation_status":"confirmed"}.
        Response response = new Response();
        response.setResponseCode(RESPONSE_CODE_SUCCESS);
        String confirmationStatus = "confirmed";
        ConfirmationPayload payload = new ConfirmationPayload(confirmationStatus);
        String payloadString = new Gson().toJson(payload);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] payloadByte = payloadString.getBytes();
        response.setByteResponse(payloadByte);

        getReAuthListener().reAuthSuccessful(response);
        finish();
    }

    @Override
    public void onTokenRequestFailed(@NonNull String message) {
        reportFailure(message);
    }

    @Override
    public void startSilently() {
        AuthConfigFetcher authConfigFetcher = new AuthConfigFetcher();
        authConfigFetcher.fetchConfiguration(BBReAuthAuthenticator.this);
    }
}
