/*
 * Runs a FIDO UAF authentication by reusing the registration machinery it inherits:
 * startRegistration is redirected to startAuthentication, which checks the device authenticator
 * and device ID, builds a three-step queue and runs its first step. AuthRequestStep hands the
 * server's auth request entry and extra fields to requestCallback, which caches them and runs the
 * next queued step. Later steps and the authenticator read shared handler state, such as username,
 * deviceId, authRequestEntry, extraFields and the inherited final challenge params, through the
 * delegate objects. getChallenge, getAppId and getPolicy dereference authRequestEntry, so calling
 * them before the auth request step has delivered it throws NullPointerException.
 */
package com.galdalor.android.identity.fido.flow.authentication;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticatorDelegate;
import com.galdalor.android.identity.fido.flow.authentication.dto.AuthRequestEntry;
import com.galdalor.android.identity.fido.flow.authentication.exchange.AuthRequestDelegate;
import com.galdalor.android.identity.fido.flow.authentication.exchange.AuthRequestListener;
import com.galdalor.android.identity.fido.flow.authentication.exchange.AuthRequestStep;
import com.galdalor.android.identity.fido.flow.authentication.exchange.AuthResponseListener;
import com.galdalor.android.identity.fido.flow.authentication.exchange.AuthResponseStep;
import com.galdalor.android.identity.fido.flow.authentication.exchange.AuthStepDelegate;
import com.galdalor.android.identity.fido.flow.registration.FidoRegistrationFlowHandler;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Policy;
import com.galdalor.android.identity.fido.steps.FetchTrustedFacetsStep;
import com.galdalor.android.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

public class AuthenticationFlowHandler extends FidoRegistrationFlowHandler {

    /**
     * Stays null until requestCallback receives the server's auth request.
     */
    private AuthRequestEntry authRequestEntry;
    /**
     * Extra fields from the server's auth request, handed to the authenticator through
     * getAuthRequestExtraFields; null until then.
     */
    private Map<String, String> extraFields;

    public final void setAuthRequestEntry(@NonNull AuthRequestEntry authRequestEntry) {
        this.authRequestEntry = authRequestEntry;
    }

    @NonNull
    @Override
    public final BBFidoAuthenticatorDelegate getFidoAuthenticatorDelegate() {
        // Returns this class's delegate, which reports AUTHENTICATION mode to authenticators.
        return authenticatorDelegate;
    }

    public final void setExtraFields(@NonNull Map<String, String> extraFields) {
        this.extraFields = extraFields;
    }

    /*
     * Overridden superclass methods
     */

    @NonNull
    @Override
    public final String getChallenge() {
        // The challenge comes from the server's auth request entry rather than from a registration
        // request.
        return authRequestEntry.getChallenge();
    }

    @NonNull
    @Override
    public final String getAppId() {
        return authRequestEntry.getHeader().getAppId();
    }

    @NonNull
    @Override
    public final Policy getPolicy() {
        return authRequestEntry.getPolicy();
    }

    @Override
    public final void startRegistration(@NonNull String username, @Nullable String registrationTokenFromServer) {
        // The registration token is ignored; authentication uses none, and the delegate's
        // registrationToken() returns null.
        startAuthentication(username);
    }

    public final void startAuthentication(@NonNull String username) {
        this.username = username;

        // Get Device Authenticator
        BBDeviceAuthenticator uafAuthenticator = authenticatorProvider.getDeviceAuthenticator();
        // Without a device authenticator there is no device ID, so the flow fails before any step
        // is created.
        if (uafAuthenticator == null) {
            Response errorResponse = errorResponse(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "deviceAuthenticator must be valid and must provide a valid deviceId");
            getListener().onIdentityFlowError(errorResponse);
            return;
        }

        // Get Device ID
        deviceId = uafAuthenticator.getDeviceId();
        // An empty device ID is treated the same as a missing one.
        if (deviceId == null || deviceId.length() == 0) {
            Response errorResponse = errorResponse(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Device Id was not found");
            getListener().onIdentityFlowError(errorResponse);
            return;
        }

        // Get List of Steps
        steps = createStepQueue();

        // Start Flow - Avoid executing steps until all steps are created and put inside queue
        IdentityStep firstStep = steps.poll();
        // After this poll the queue holds the remaining two steps, which requestCallback takes
        // from the front one at a time.
        executeStep(firstStep);
    }

    @NonNull
    @Override
    public Queue<FidoUafStep> createStepQueue() {
        // AuthResponseStep reads the header cached from the auth request, so it must be queued
        // after AuthRequestStep.
        ArrayDeque<FidoUafStep> steps = new ArrayDeque<>();
        // Auth Request
        steps.add(new AuthRequestStep(identityProvider, requestCallback));

        // Fetch Trusted Facets
        steps.add(new FetchTrustedFacetsStep(appIdSource, authenticatorStepDelegate));
        // Auth Response
        steps.add(new AuthResponseStep(dataProvider, completionCallback));
        // Return Steps
        return steps;
    }

    @Override
    public final boolean isRegisteredAuthenticator(@NonNull BBFidoAuthenticator authenticator) {
        // True when the authenticator is not registered for the current username and the app ID
        // taken from the final challenge params.
        return !authenticator.isRegisteredForUsernameAndAppId(this.username, finalChallengeParams.getAppID());
    }

    /*
     * Provider Implementations
     */

    private final AuthRequestDelegate identityProvider = new AuthRequestDelegate() {
        @NonNull
        @Override
        public String getUsername() {
            return username;
        }

        @NonNull
        @Override
        public String getDeviceId() {
            return deviceId;
        }
    };

    /**
     * Answers authenticator queries with the app ID from the cached auth request header rather
     * than a registration value.
     */
    private final BBFidoAuthenticatorDelegate authenticatorDelegate = new BBFidoAuthenticatorDelegate() {
        @Nullable
        @Override
        public String getAppId() {
            return authRequestEntry.getHeader().getAppId();
        }

        @NonNull
        @Override
        public String getUsername() {
            return username;
        }

        @NonNull
        @Override
        public BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode() {
            return BBFidoAuthenticator.AuthenticatorMode.AUTHENTICATION;
        }

        @Nullable
        @Override
        public Map<String, String> getAuthRequestExtraFields() {
            return extraFields;
        }

        @Nullable
        @Override
        public FinalChallengeParams getFinalChallengeParams() {
            return finalChallengeParams;
        }

        @Nullable
        @Override
        public String registrationToken() {
            // Authentication carries no registration token.
            return null;
        }
    };

    /*
     * Auth Response Step Data Providers & Callbacks
     */

    protected final AuthStepDelegate dataProvider = new AuthStepDelegate() {
        // Each getter reads the handler's fields at call time rather than a snapshot, so
        // AuthResponseStep sees values cached by earlier steps.
        @NonNull
        @Override
        public FinalChallengeParams getFinalChallengeParams() {
            return finalChallengeParams;
        }

        @NonNull
        @Override
        public Map<String, AuthenticatorSignAssertion> getAssertions() {
            return authenticatorAssertions;
        }

        @NonNull
        @Override
        public Header getHeader() {
            return authRequestEntry.getHeader();
        }

        @NonNull
        @Override
        public String getUsername() {
            return username;
        }

        // Exposes the handler's last stored response to the step.
        @Nullable
        @Override
        public Response getErrorResponse() {
            return lastResponse;
        }
    };

    protected final AuthResponseListener completionCallback = new AuthResponseListener() {

        @Override
        public final void onAuthSuccess(@NonNull Response response) {
            getListener().onIdentityFlowCompleted(response);
        }

        @Override
        public final void onError(@NonNull Response response) {
            // Wraps the step's error in a FIDO_AUTHENTICATION_ERROR response that keeps its
            // message and raw bytes and keeps the original response as its cause.
            Response errorResponse = new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, response.getErrorMessage(), response.getByteResponse());
            errorResponse.setCause(response);
            getListener().onIdentityFlowError(errorResponse);
        }
    };

    /*
     * Auth Request Step Callback
     */

    private final AuthRequestListener requestCallback = new AuthRequestListener() {

        @Override
        public final void onAuthRequest(@NonNull AuthRequestEntry request, @NonNull Map<String, String> extraFields) {
            // Cache Values
            setAuthRequestEntry(request);
            // Caching must come before the next step runs, because later steps and the
            // authenticator read these values through the delegates.
            setExtraFields(extraFields);

            // Continue with the next step
            IdentityStep nextStep = steps.poll();
            // The first poll in startAuthentication removed AuthRequestStep, so this runs
            // FetchTrustedFacetsStep.
            executeStep(nextStep);
        }

        @Override
        public final void onError(@NonNull Response response) {
            // Only the error message is kept; unlike completionCallback, the original response is
            // neither attached as cause nor its bytes copied.
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, response.getErrorMessage()));
        }
    };

    /*
     * Constructor
     */

    public AuthenticationFlowHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        // All state is inherited or set later; the delegate fields here are assigned by their
        // initializers after the superclass constructor returns.
        super(context, authenticatorProvider);
    }
}
