/*
 * Runs FIDO UAF authentication as a fixed queue of three steps: request an authentication entry
 * from the server, FetchTrustedFacetsStep, then post the authentication response. It reuses
 * FidoUafRegistrationFlow's machinery and its inherited fields (username, deviceId, stepQueue,
 * finalChallengeParams, signAssertions), and plugs in its own delegates and listeners, which read
 * and write that shared state. startWithUsername resolves the device id, builds the queue and runs
 * the first step; the request listener stores the returned entry and extra fields, then polls the
 * next step. A missing device authenticator ends the flow with AUTHENTICATOR_NOT_FOUND, while
 * errors from the request and response steps end it with FIDO_AUTHENTICATION_ERROR through
 * onIdentityFlowError.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.authentication;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps.AuthRequestDelegate;
import com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps.AuthRequestListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps.AuthResponseDelegate;
import com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps.AuthResponseListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps.FidoUafAuthRequestStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.authentication.steps.FidoUafAuthResponseStep;
import com.galdalor.android.identity.fido.flow.authentication.dto.AuthRequestEntry;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.FidoUafRegistrationFlow;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Policy;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;
import com.galdalor.android.rendering.inner.identity.fido.steps.FetchTrustedFacetsStep;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

/**
 * <p>
 * <b>Fido UAF authentication</b> flow.
 * <p>
 * Define the steps for FIDO Auth and hide details related to this process to the caller.
 * Step list:
 * <p> - {@link FidoUafAuthRequestStep}
 * <p> - {@link FetchTrustedFacetsStep}
 * <p> - {@link FidoUafAuthResponseStep}
 * <p>
 * The device authenticator of the {@link BBIdentityAuthenticatorsProvider} must provide a valid deviceId.
 * <p>
 * Notify the {@link BBIdentityFlowHandlerListener} listeners of the flow result.
 *
 * @see FidoUafRegistrationFlow
 * @see FidoUafAuthRequestStep
 * @see FidoUafAuthResponseStep
 */
@Deprecated
public final class FidoUafAuthenticationFlow extends FidoUafRegistrationFlow<BBIdentityFlowHandlerListener> {

    /**
     * First entry of the server's authentication request list. It stays null until the request
     * step succeeds, so getChallenge, getAppId, getPolicy and the delegates that read it must only
     * run after that.
     */
    private AuthRequestEntry authRequestEntry;

    /**
     * Top-level primitive fields of the request-step reply, held as strings and handed to the
     * authenticator through getAuthRequestExtraFields.
     */
    private Map<String, String> extraFields;

    /**
     * Gives the request step the username and device id that startWithUsername stored.
     */
    private final AuthRequestDelegate requestDelegate = new AuthRequestDelegate() {

        @Override
        @NonNull
        public final String getUsername() {
            return username;
        }

        @Override
        @NonNull
        public final String getDeviceId() {
            return deviceId;
        }
    };

    private final AuthRequestListener requestListener = new AuthRequestListener() {
        @Override
        public final void onRequestReady(@NonNull AuthRequestEntry requestEntry, @NonNull Map<String, String> extraFields) {
            authRequestEntry = requestEntry;
            FidoUafAuthenticationFlow.this.extraFields = extraFields;
            // The entry and fields are stored before polling because later steps read
            // authRequestEntry through the delegates; the next entry in the queue is
            // FetchTrustedFacetsStep.
            executeStep(stepQueue.poll());
        }

        @Override
        public final void onError(@NonNull Response errorResponse) {
            // The step's error code becomes FIDO_AUTHENTICATION_ERROR and only its message is
            // kept; the response bytes are dropped, unlike in responseListener.
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, errorResponse.getErrorMessage()));
        }
    };

    /**
     * Puts the authenticator in AUTHENTICATION mode and gives it the app id, extra fields, final
     * challenge params and username from this flow.
     */
    private final BBFidoAuthenticatorDelegate authenticatorDelegate = new BBFidoAuthenticatorDelegate() {


        @Override
        @Nullable
        public final String getAppId() {
            // Reads the stored request entry, so this is only valid after the request step has
            // succeeded.
            return authRequestEntry.getHeader().getAppId();
        }

        @Override
        @Nullable
        public final Map<String, String> getAuthRequestExtraFields() {
            return extraFields;
        }

        @Override
        @NonNull
        public final BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode() {
            return BBFidoAuthenticator.AuthenticatorMode.AUTHENTICATION;
        }

        @Override
        @Nullable
        public final FinalChallengeParams getFinalChallengeParams() {
            // finalChallengeParams is an inherited field that this class never assigns.
            return finalChallengeParams;
        }

        @Override
        @NonNull
        public final String getUsername() {
            return username;
        }

        @Override
        @Nullable
        public final String registrationToken() {
            // Authentication carries no registration token, so this always returns null.
            return null;
        }
    };

    /**
     * Builds the response step's input from the header of the stored request entry plus the
     * inherited challenge params, sign assertions and username.
     */
    private final AuthResponseDelegate responseDelegate = new AuthResponseDelegate() {

        @Override
        @NonNull
        public final Header getHeader() {
            return authRequestEntry.getHeader();
        }

        @Override
        @NonNull
        public final FinalChallengeParams getChallengeParams() {
            return finalChallengeParams;
        }

        @Override
        @NonNull
        public final Map<String, AuthenticatorSignAssertion> getAuthenticatorSignAssertions() {
            // signAssertions is inherited and never filled in this class; the response step drops
            // any null values in it.
            return signAssertions;
        }

        @Override
        @NonNull
        public final String getUsername() {
            return username;
        }
    };

    private final AuthResponseListener responseListener = new AuthResponseListener() {
        @Override
        public final void onAuthenticated(@NonNull Response response) {
            // The server reply from the response step is passed on unchanged as the flow result.
            getListener().onIdentityFlowCompleted(response);
        }

        @Override
        public final void onError(@NonNull Response errorResponse) {
            // Keeps both the message and the raw response bytes, so the caller can still read the
            // server body after a failure.
            getListener().onIdentityFlowError(new Response(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, errorResponse.getErrorMessage(),
                    errorResponse.getByteResponse()));
        }
    };

    public FidoUafAuthenticationFlow(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    @Override
    @NonNull
    public final BBFidoAuthenticatorDelegate getAuthenticatorDelegate() {
        return authenticatorDelegate;
    }

    @Override
    @NonNull
    public final String getChallenge() {
        // Reads the stored request entry, so this is only valid after the request step has
        // succeeded.
        return authRequestEntry.getChallenge();
    }

    @Override
    @NonNull
    public final String getAppId() {
        return authRequestEntry.getHeader().getAppId();
    }

    @Override
    @NonNull
    public final Policy getPolicy() {
        return authRequestEntry.getPolicy();
    }

    /**
     * Sends the inherited registration entry point into authentication; the registration token is
     * ignored.
     */
    @Override
    public final void startRegistration(@NonNull String username, @Nullable String registrationToken) {
        startWithUsername(username);
    }

    /**
     * Execute the first step to start authentication.
     * <p>
     * The username must be provided.
     * Notify the {@link BBIdentityFlowHandlerListener} listeners in case of failure.
     *
     * @param username The user to authenticate.
     */
    public final void startWithUsername(@NonNull String username) {
        // The username is stored first, so it is already set for the request delegate even when
        // the device checks below fail.
        this.username = username;

        // With no device authenticator, or with a null or empty device id, the flow reports an
        // error and no step runs.
        BBDeviceAuthenticator deviceAuthenticator = authenticatorProvider.getDeviceAuthenticator();
        if (deviceAuthenticator == null) {
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "deviceAuthenticator must be valid and must provide a valid deviceId"));
            return;
        }
        this.deviceId = deviceAuthenticator.getDeviceId();

        if (deviceId == null || deviceId.length() == 0) {
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.FIDO_AUTHENTICATION_ERROR, "Device Id was not found"));
            return;
        }

        // The queue is rebuilt on every start, so calling startWithUsername again begins at the
        // request step.
        stepQueue = createStepQueue();
        executeStep(stepQueue.poll());
    }

    @Override
    @NonNull
    public final Queue<FidoUafStep> createStepQueue() {
        // Order matters: the response step reads the header that the first step's listener stores,
        // so the request step must stay first.
        Queue<FidoUafStep> localStepQueue = new ArrayDeque<>();

        localStepQueue.add(new FidoUafAuthRequestStep(requestDelegate, requestListener));
        localStepQueue.add(new FetchTrustedFacetsStep(facetDelegate, facetListener));
        localStepQueue.add(new FidoUafAuthResponseStep(responseDelegate, responseListener));

        return localStepQueue;
    }

    @Override
    public final boolean isRegisteredForAuthenticator(@NonNull BBFidoAuthenticator authenticator) {
        return !authenticator.isRegisteredForUsernameAndAppId(username, finalChallengeParams.getAppID());
    }
}
