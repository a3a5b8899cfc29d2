/*
 * Runs a FIDO UAF registration as a queue of steps, executed one at a time. startRegistration
 * checks the username and device id, builds the queue with createStepQueue and runs its head; each
 * step's success callback then polls and runs the next step. Shared fields carry data between
 * steps: the server's registration request supplies the policy, challenge and appId, runPolicyStep
 * collects authenticator assertions, and the response step sends them and then marks the matching
 * authenticators as registered. Each failure callback passes its Response to the listener and does
 * not advance the queue.
 */
package com.galdalor.android.identity.fido.flow.registration;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticatorDelegate;
import com.galdalor.android.identity.fido.FidoAuthenticationFlow;
import com.galdalor.android.identity.fido.FlowCallback;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Policy;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.RegRequestEntry;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacetsList;
import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationRequestDelegate;
import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationRequestListener;
import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationRequestStep;
import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationResponseDelegate;
import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationResponseListener;
import com.galdalor.android.identity.fido.flow.registration.uaf.RegistrationResponseStep;
import com.galdalor.android.identity.fido.policy.PolicyConverter;
import com.galdalor.android.identity.fido.policy.Criteria;
import com.galdalor.android.identity.fido.steps.FetchTrustedFacetsStep;
import com.galdalor.android.identity.fido.steps.FidoUafStep;
import com.galdalor.android.identity.fido.steps.TrustedFacetsDelegate;
import com.galdalor.android.identity.fido.steps.TrustedFacetsListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * This class contains the logic to perform a registration flow
 * <p>
 * A registration request is sent to the server, the trusted facets are validated for the
 * received appId and then the registration response is sent to the server.
 * <p>
 * Check {@link #createStepQueue()} method for the documentation about the specific steps.
 */
public class FidoRegistrationFlowHandler extends BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {


    /**
     * Optional name from startRegistration, handed to authenticators as the registration token
     * through fidoAuthenticatorDelegate.
     */
    String displayName;

    /**
     * Set only after the server accepts the registration response; stays null when the flow fails
     * before that point.
     */
    @Nullable
    protected Response lastResponse = null;

    /**
     * Non-empty once startRegistration gets past its first check; sent in the registration request
     * and used to register authenticators.
     */
    protected String username;
    /**
     * Taken from the device authenticator in startRegistration; the flow stops before any step
     * runs if it is null.
     */
    protected String deviceId;

    /**
     * Steps still to run; each success callback polls the head, so the queue shrinks by one per
     * completed step.
     */
    protected Queue<FidoUafStep> steps;
    /**
     * Read for the appId and challenge by isRegisteredAuthenticator, registerAuthenticators,
     * fidoAuthenticatorDelegate and the response step, so it must be set before any of these run.
     */
    protected FinalChallengeParams finalChallengeParams;
    /**
     * Assertions keyed by AAID, stored by assertionListener; null values mark authenticators that
     * gave no assertion and are skipped later.
     */
    protected Map<String, AuthenticatorSignAssertion> authenticatorAssertions;

    /**
     * First entry of the server's registration request list; getPolicy, getChallenge, getAppId and
     * the response header all read it, so they only work after the request step succeeds.
     */
    RegRequestEntry registrationRequest;

    /**
     * Starts the registration flow for a username and an optional display name.
     * The flow will run through all of the steps returned by {@link #createStepQueue()}.
     *
     * @param username    The username
     * @param displayName The displayName
     */

    public void startRegistration(@NonNull final String username, @Nullable final String displayName) {
        // An empty username fails at once, before any field is changed or any step is built.
        if (username.length() == 0) {
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Username is empty"));
            return;
        }
        this.username = username;
        this.displayName = displayName;

        // continue with flow
        BBDeviceAuthenticator deviceAuthenticator = authenticatorProvider.getDeviceAuthenticator();
        // A device id is required for the registration request, so a missing authenticator or a
        // null id ends the flow with two different error codes.
        if (deviceAuthenticator == null) {
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "deviceAuthenticator must be valid and must provide a valid deviceId"));
            return;
        } else {
            this.deviceId = deviceAuthenticator.getDeviceId();
            if (this.deviceId == null) {
                getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Device Id was not found"));
                return;
            }
        }
        // A new queue is built on every call, so a restarted registration runs all steps again
        // from the first.
        this.steps = this.createStepQueue();
        // Only the first step is started here; the rest run from the success callbacks as each
        // step finishes.
        this.executeStep(this.steps.poll());
    }

    /**
     * This method should return a queue of the steps to be run during the registration flow.
     * The order in the queue is the order in which the steps are run.
     *
     *@return a {@link Queue} of {@link FidoUafStep}
     */
    @NonNull
    public Queue<FidoUafStep> createStepQueue() {
        // ArrayDeque keeps insertion order, so steps run in the order they are added below.
        Queue<FidoUafStep> steps = new ArrayDeque<>();

        // Step 1: asks the server for a registration request for this username and device;
        // requestListener stores it.
        steps.add(
                new RegistrationRequestStep(requestDelegate, requestListener)
        );

        // Step 2: checks the trusted facets for the appId read from the stored registration
        // request, so it must follow step 1.
        steps.add(
                new FetchTrustedFacetsStep(this.appIdSource, this.authenticatorStepDelegate)
        );

        // Step 3: sends the signed assertions and final challenge to the server; needs
        // finalChallengeParams and authenticatorAssertions already set.
        steps.add(
                new RegistrationResponseStep(responseDelegate, responseListener)
        );

        return steps;
    }

    /**
     * Determines whether or not a given Authenticator should be considered as
     * "already registered" for the current appId, as is validated by the Authenticator itself
     *
     * @param authenticator an implementation of {@link BBFidoAuthenticator}
     * @return True if the Authenticator is registered for the current username and appId, False otherwise
     */
    public boolean isRegisteredAuthenticator(@NonNull BBFidoAuthenticator authenticator) {
        // Asks the authenticator itself, using the appId from finalChallengeParams, so this throws
        // if those params are not yet set.
        return authenticator.isRegisteredForUsernameAndAppId(this.username, finalChallengeParams.getAppID());

    }

    public FidoRegistrationFlowHandler(@NonNull final Context context, @NonNull final BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    /**
     * Supplies the appId to the trusted-facets step lazily, so it is read only when that step
     * runs, after the request has arrived.
     */
    protected final TrustedFacetsDelegate appIdSource = () -> {
        return FidoRegistrationFlowHandler.this.getAppId();
    };

    /**
     * Callbacks of the trusted-facets step; only onPackageNameAllowed moves the flow on to the
     * next step.
     */
    protected final TrustedFacetsListener authenticatorStepDelegate = new TrustedFacetsListener() {
        @Override
        public void onTrustedFacetsReceived(@NonNull final TrustedFacetsList trustedFacets) {
            // Handling of the received list is passed to a helper built around this handler.
            new TrustedFacetsListenerImpl(FidoRegistrationFlowHandler.this).onTrustedFacetsReceived(trustedFacets);
        }

        // A rejected package ends the flow with the given error.
        public void onPackageRejected(@NonNull final Response errorResponse) {
            if (getListener() != null) {
                getListener().onIdentityFlowError(errorResponse);
            }
        }

        // The app's package matched the trusted facets, so the next queued step runs.
        public void onPackageNameAllowed(@NonNull final String packageName) {
            FidoRegistrationFlowHandler.this.executeStep(FidoRegistrationFlowHandler.this.steps.poll());
        }

        @Override
        public void onError(@NonNull final Response errorResponse) {
            if (getListener() != null) {
                getListener().onIdentityFlowError(errorResponse);
            }
        }
    };

    @NonNull
    public Policy getPolicy() {
        // Reads from the stored request, so it fails with a NullPointerException before step 1 has
        // succeeded.
        return registrationRequest.getPolicy();
    }

    @NonNull
    public String getChallenge() {
        return registrationRequest.getChallenge();
    }

    @NonNull
    public String getAppId() {
        // The appId comes from the header of the first registration request entry.
        return registrationRequest.getHeader().getAppId();
    }

    /**
     * Inputs for the request step: extra HTTP headers, the device id and the username set in
     * startRegistration.
     */
    final RegistrationRequestDelegate requestDelegate = new RegistrationRequestDelegate() {

        @NonNull
        @Override
        public Map<String, String> getHeaders() {
            // Headers are built by a helper on each call; the response step reuses this same
            // method.
            return new RegistrationRequestDelegateImpl(FidoRegistrationFlowHandler.this).getHeaders();
        }


        @NonNull
        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @NonNull
        @Override
        public String getUsername() {
            return username;
        }

    };

    /**
     * Stores the server's request and advances, or reports the step's error.
     */
    private final RegistrationRequestListener requestListener = new RegistrationRequestListener() {

        @Override
        public void onRequestReceived(@NonNull RegRequestEntry aRegistrationRequest) {
            // Must be stored before the next step runs, since the trusted-facets step reads the
            // appId from it.
            registrationRequest = aRegistrationRequest;
            executeStep(steps.poll());
        }

        @Override
        public void onError(@NonNull Response errorResponse) {
            if (getListener() != null) {
                getListener().onIdentityFlowError(errorResponse);
            }
        }
    };


    /**
     * Receives the outcome of the authentication flow started by runPolicyStep.
     */
    private final FlowCallback assertionListener = new FlowCallback() {


        @Override
        public void onFlowCompleted(Map<String, AuthenticatorSignAssertion> assertions) {
            // These assertions are what the response step later sends and registerAuthenticators
            // walks.
            authenticatorAssertions = assertions;
            executeStep(steps.poll());
        }

        @Override
        public void onFlowFailed(Response errorResponse) {
            if (getListener() != null) {
                // A failure that does not carry an error response is replaced with a generic one
                // (code 3000) so the listener always gets an error.
                if (!errorResponse.isErrorResponse()) {
                    getListener().onIdentityFlowError(new Response(3000, "Could not run PolicyStep"));
                } else {
                    getListener().onIdentityFlowError(errorResponse);
                }
            }
        }
    };

    /**
     * Inputs for the response step, all read from the stored request and the shared fields.
     */
    private final RegistrationResponseDelegate responseDelegate = new RegistrationResponseDelegate() {

        @NonNull
        @Override
        public Header getHeader() {
            return registrationRequest.getHeader();
        }

        @NonNull
        @Override
        public Map<String, String> getHeaders() {
            // Same headers as the registration request.
            return requestDelegate.getHeaders();
        }

        @NonNull
        @Override
        public FinalChallengeParams getFinalChallengeParams() {
            return finalChallengeParams;
        }

        @NonNull
        @Override
        public Map<String, AuthenticatorSignAssertion> getAuthenticatorAssertions() {
            return authenticatorAssertions;
        }
    };


    /**
     * On success keeps the server response, registers the authenticators locally and moves on.
     */
    private final RegistrationResponseListener responseListener = new RegistrationResponseListener() {


        @Override
        public void onResponseReceived(@NonNull Response response) {
            lastResponse = response;
            // Local registration happens only after the server accepted the response, so a
            // rejected response leaves authenticators unregistered.
            registerAuthenticators();
            // With the three default steps this is the last one, so poll returns null here.
            executeStep(steps.poll());
        }

        @Override
        public void onError(@NonNull Response errorResponse) {
            if (getListener() != null) {
                getListener().onIdentityFlowError(errorResponse);
            }
        }
    };
    /**
     * Returns the delegate that gives authenticators the username, appId, challenge and
     * REGISTRATION mode of this flow.
     */
    @Nullable
    public BBFidoAuthenticatorDelegate getFidoAuthenticatorDelegate() {
        return fidoAuthenticatorDelegate;
    }
    /**
     * Every getter reads the shared fields live, so the values reflect whatever the flow holds at
     * the time of the call.
     */
    private final BBFidoAuthenticatorDelegate fidoAuthenticatorDelegate = new BBFidoAuthenticatorDelegate() {
        @Nullable
        @Override
        public String getUsername() {
            return username;
        }

        @Nullable
        @Override
        public String getAppId() {
            return finalChallengeParams.getAppID();
        }

        // getChallenge and getFinalChallenge both return the challenge from finalChallengeParams,
        // not the one from the registration request.
        @NonNull
        public String getChallenge() {
            return finalChallengeParams.getChallenge();
        }

        @Nullable
        public String getFinalChallenge() {
            return finalChallengeParams.getChallenge();
        }

        @NonNull
        @Override
        public BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode() {
            // Fixed mode tells the authenticator it is registering, not authenticating.
            return BBFidoAuthenticator.AuthenticatorMode.REGISTRATION;
        }

        @Nullable
        @Override
        public FinalChallengeParams getFinalChallengeParams() {
            return finalChallengeParams;
        }

        // The display name given to startRegistration is what authenticators receive as the
        // registration token; it may be null.
        @Nullable
        @Override
        public String registrationToken() {
            return displayName;
        }

        @Nullable
        @Override
        public Map<String, String> getAuthRequestExtraFields() {
            // Registration adds no extra request fields.
            return null;
        }
    };

    /**
     * Marks each authenticator that produced a non-null assertion as registered, both for the
     * username and for the username with the appId. Example: assertions {A: sig, B: null} with
     * local authenticators A and C registers only A; B is skipped for its null value and C for
     * having no entry.
     */
    protected void registerAuthenticators() {
        for (Map.Entry<String, AuthenticatorSignAssertion> aAuth : this.authenticatorAssertions.entrySet()) {
            if (aAuth.getValue() != null) {
                for (BBFidoAuthenticator fidoAuthenticator : authenticatorProvider.getFidoAuthenticators()) {
                    // Matches by AAID; the assertion map key is compared with each authenticator's
                    // AAID.
                    if (fidoAuthenticator.getAAID().equals(aAuth.getKey())) {
                        fidoAuthenticator.registerForUsername(this.username);
                        fidoAuthenticator.registerForUsernameAndAppId(this.username, finalChallengeParams.getAppID());

                    }
                }
            }
        }
    }

    /**
     * Narrows the server policy to the AAIDs worth asking: those of local authenticators not yet
     * registered for this username and appId, then starts an authentication flow whose result
     * arrives in assertionListener.
     */
    protected void runPolicyStep() {
        // Needs the stored registration request, since the policy comes from it.
        Criteria authCriteria = new PolicyConverter().convert(getPolicy());

        // Example: policy AAIDs {A, B, C} and local authenticators A and B, with A already
        // registered; after the loop the set holds {C}, so A is removed as registered and C as
        // unavailable, and B is the only policy AAID not passed to removeValue.
        Set<String> authenticatorAAIDSet = authCriteria.getValueSet();
        for (BBFidoAuthenticator authenticator : authenticatorProvider.getFidoAuthenticators()){

            // removes current authenticator AAID from valueList
            // AAIDs left in the list will mean there weren't any available authenticator
            authenticatorAAIDSet.remove(authenticator.getAAID());

            // remove already registered authenticators
            if(isRegisteredAuthenticator(authenticator)){
                // isRegisteredAuthenticator needs finalChallengeParams set before this step runs.
                authCriteria.removeValue(authenticator.getAAID());
            }
        }
        // remove the AAIDs for which no authenticator is available
        for (String aaid : authenticatorAAIDSet){
            // Drops AAIDs that no authenticator on this device can serve.
            authCriteria.removeValue(aaid);
        }

        // The flow uses the narrowed criteria and this handler's registration delegate.
        FidoAuthenticationFlow authFlow = new FidoAuthenticationFlow(this.context, authenticatorProvider, authCriteria, getFidoAuthenticatorDelegate());
        authFlow.start(assertionListener);
    }

    /**
     * Gives package-level helpers access to the handler's context.
     */
    static Context contextOf(@NonNull FidoRegistrationFlowHandler handler) {
        return handler.context;
    }

    /**
     * Package-level wrapper so helpers can build error responses the same way the handler does.
     */
    Response unknownError(final int errorCode, final String errorMessage) {
        return errorResponse(errorCode, errorMessage);
    }

}
