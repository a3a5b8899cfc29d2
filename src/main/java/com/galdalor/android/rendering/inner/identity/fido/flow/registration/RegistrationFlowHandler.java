/*
 * Drives a FIDO UAF registration as a chain of asynchronous steps: a registration request to the
 * server, a trusted-facets fetch, an on-device authenticator prompt sequence, and a registration
 * response back to the server. startRegistration checks its input and builds a queue of the three
 * network steps, and each success callback stores its result in a field before starting the next
 * step. Fields such as regRequestEntry, finalChallengeParams and signAssertions are therefore
 * valid only after their step has succeeded. The authenticator sequence sits between the facet
 * fetch and the response step and is started directly, not from the queue. Every error callback
 * reports to the listener without advancing the queue, which ends the flow.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.fido.FidoAuthenticatorSequencer;
import com.galdalor.android.rendering.inner.identity.fido.FidoUafFacetUtils;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Policy;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.RegRequestEntry;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacetsList;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps.RegRequestListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps.RegistrationRequestDelegate;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps.RegistrationRequestStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps.RegistrationResponseDelegate;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps.RegistrationResponseListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.steps.RegistrationResponseStep;
import com.galdalor.android.rendering.inner.identity.fido.policy.PolicyConverter;
import com.galdalor.android.rendering.inner.identity.fido.policy.StringPair;
import com.galdalor.android.rendering.inner.identity.fido.steps.FetchTrustedFacetsStep;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoTrustedFacetsDelegate;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoTrustedFacetsListener;
import com.galdalor.android.rendering.inner.identity.fido.steps.FidoUafStep;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Per-flow state lives in mutable fields that the callbacks read and write, so one instance runs
 * one registration at a time. Calling startRegistration again resets the username, token, device
 * id and queue, but regRequestEntry, finalChallengeParams and signAssertions keep their old values
 * until later steps overwrite them.
 */
@Deprecated
public class RegistrationFlowHandler<T extends BBIdentityFlowHandlerListener> extends BBIdentityFlowHandler<T> {

    /**
     * Set from the first entry of the server's registration request. getPolicy, getChallenge,
     * getAppId and several delegate methods dereference it, so none of them may run before the
     * request step succeeds.
     */
    private RegRequestEntry regRequestEntry;
    protected String username;
    private String registrationToken;
    protected String deviceId;
    /**
     * Built only after a local facet id matches the trusted facets list; it supplies the app id
     * used for registration checks and the params sent in the response step.
     */
    protected FinalChallengeParams finalChallengeParams;
    /**
     * Holds the remaining network steps in run order. Each success callback polls the head, so a
     * step is consumed once, and an empty queue makes poll return null.
     */
    protected Queue<FidoUafStep> stepQueue;
    /**
     * Keyed by authenticator AAID. Values may be null, and both registerAuthenticatorsWithUsername
     * and the response step skip null entries.
     */
    protected Map<String, AuthenticatorSignAssertion> signAssertions;

    public RegistrationFlowHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    public void startRegistration(@NonNull String username, @Nullable String registrationToken) {
        // Only the empty string is rejected; a whitespace-only username passes through.
        if (username.length() == 0) {
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Username is empty"));
            return;
        }

        this.username = username;
        this.registrationToken = registrationToken;

        final BBDeviceAuthenticator deviceAuthenticator = authenticatorProvider.getDeviceAuthenticator();
        if (deviceAuthenticator == null) {
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "deviceAuthenticator must be valid and must provide a valid deviceId"));
            return;
        }

        // The request delegate promises a non-null device id, so the flow stops here, before any
        // network call, when none is available.
        deviceId = deviceAuthenticator.getDeviceId();
        if (deviceId == null) {
            getListener().onIdentityFlowError(errorResponse(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, "Device Id was not found"));
            return;
        }

        // A fresh queue is built on each call. Polling here starts the request step, and the later
        // steps are started from the callbacks.
        stepQueue = prepareAuthenticators();
        executeStep(stepQueue.poll());
    }

    @NonNull
    public Queue<FidoUafStep> prepareAuthenticators() {

        Queue<FidoUafStep> stepQueue = new ArrayDeque<>();
        stepQueue.add(new RegistrationRequestStep(requestDelegate, requestListener));
        stepQueue.add(new FetchTrustedFacetsStep(facetDelegate, facetListener));
        stepQueue.add(new RegistrationResponseStep(responseDelegate, responseListener));

        return stepQueue;
    }

    /**
     * Whether the authenticator is already registered for the current username and app id.
     */
    public boolean isRegisteredForAuthenticator(@NonNull BBFidoAuthenticator authenticator) {
        // Needs finalChallengeParams, which is set only after the trusted facets match. The app id
        // comes from the server's registration request header.
        return authenticator.isRegisteredForUsernameAndAppId(username, finalChallengeParams.getAppID());
    }

    /**
     * Delegate for {@link RegistrationRequestStep}
     */
    private final RegistrationRequestDelegate requestDelegate = new RegistrationRequestDelegate() {

        @NonNull
        @Override
        public Map<String, String> getHeaders() {
            // A new map is built on every call. The token header is added only when a token was
            // given, so a null token sends no header at all rather than an empty one.
            Map<String, String> headers = new HashMap<>();
            if (registrationToken != null) {
                headers.put("X-Registration-Token", registrationToken);
            }
            return headers;
        }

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
     * Listener for {@link RegistrationRequestStep}
     */
    private final RegRequestListener requestListener = new RegRequestListener() {

        @Override
        public void onRegRequestReceived(@NonNull RegRequestEntry entry) {
            // Stored before polling so that the facet step's delegate can read the app id from
            // this entry's header.
            regRequestEntry = entry;
            executeStep(stepQueue.poll());
        }

        @Override
        public void onError(@NonNull Response error) {
            // The step's error code is replaced by the flow-level code, keeping only the message,
            // and the queue is not advanced.
            Response errorResponse = new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, error.getErrorMessage());
            getListener().onIdentityFlowError(errorResponse);
        }
    };

    /**
     * Delegate for {@link FetchTrustedFacetsStep}
     */
    protected final FidoTrustedFacetsDelegate facetDelegate = new FidoTrustedFacetsDelegate() {
        @NonNull
        @Override
        public String getTrustedFacetsUrl() {
            // The trusted facets list is fetched from the app id given in the registration request
            // header.
            return getAppId();
        }
    };

    /**
     * Listener for {@link FetchTrustedFacetsStep}
     */
    protected final FidoTrustedFacetsListener facetListener = new FidoTrustedFacetsListener() {

        @Override
        public void onTrustedFacetsReceived(TrustedFacetsList trustedFacetsList) {
            // A null result means no entry in the list matches this app, and registration stops
            // before any authenticator is prompted.
            String facetId = FidoUafFacetUtils.matchLocalFacetId(context, trustedFacetsList);
            if (facetId == null) {
                Response errorResponse = errorResponse(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR, "Cannot find a match for facet ID");
                getListener().onIdentityFlowError(errorResponse);
                return;
            }

            // Must be set before startAuthenticatorRegistration, because
            // isRegisteredForAuthenticator reads its app id. This callback does not poll the
            // queue; the sequencer callback does that instead.
            finalChallengeParams = new FinalChallengeParams(getAppId(), getChallenge(), facetId);
            startAuthenticatorRegistration();
        }

        @Override
        public void onError(@NonNull Response error) {
            Response errorResponse = new Response(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR, error.getErrorMessage());
            getListener().onIdentityFlowError(errorResponse);
        }
    };

    /**
     * Narrows the server policy to the authenticators that the provider offers and that are not
     * yet registered for this user and app id. The narrowed criteria then go to the sequencer,
     * whose callback resumes the step queue.
     */
    private void startAuthenticatorRegistration() {
        // Convert the Policy into a CriteriaNode
        PolicyConverter converter = new PolicyConverter();
        StringPair.CriteriaNode criteriaNode = converter.buildCriteria(getPolicy());
        // Example: the policy names A, B and C, the provider offers A and B, and A is already
        // registered. The first loop leaves the set holding C and removes A from the criteria, and
        // the second loop removes C, so only B is prompted.
        Set<String> allowedAuthenticators = criteriaNode.toSet();

        // Drop already registered authenticators from the criteria and keep the ones the provider does not offer
        for (BBFidoAuthenticator authenticator : authenticatorProvider.getFidoAuthenticators()) {
            allowedAuthenticators.remove(authenticator.getAAID());
            if (isRegisteredForAuthenticator(authenticator)) {
                criteriaNode.remove(authenticator.getAAID());
            }
        }

        // Remove all authenticators that are missing from BBIdentityAuthenticatorsProvider
        for (String aaid : allowedAuthenticators) {
            criteriaNode.remove(aaid);
        }

        // The remaining criteriaNode is used to sequence prompts for the user to authenticate an operation
        new FidoAuthenticatorSequencer(context, authenticatorProvider, criteriaNode, getAuthenticatorDelegate())
                .start(authenticatorListener);
    }

    /**
     * Delegate for {@link RegistrationResponseStep}
     */
    private final RegistrationResponseDelegate responseDelegate = new RegistrationResponseDelegate() {

        @NonNull
        @Override
        public Header getHeader() {
            // Echoes the header from the server's registration request, so the response step
            // cannot run before the request step succeeds.
            return regRequestEntry.getHeader();
        }

        @NonNull
        @Override
        public Map<String, String> getExtraHeaders() {
            // Reuses the request delegate, so the response carries the same registration token
            // header as the request.
            return requestDelegate.getHeaders();
        }

        @NonNull
        @Override
        public FinalChallengeParams getFinalChallengeParams() {
            return finalChallengeParams;
        }

        @NonNull
        @Override
        public Map<String, AuthenticatorSignAssertion> getSignAssertions() {
            return signAssertions;
        }
    };

    /**
     * Listener for {@link RegistrationResponseStep}
     */
    private final RegistrationResponseListener responseListener = new RegistrationResponseListener() {

        @Override
        public void onRegistrationResponse(@NonNull Response response) {
            // Local authenticators are marked as registered before the listener is notified of
            // completion.
            registerAuthenticatorsWithUsername();
            getListener().onIdentityFlowCompleted(response);
        }

        @Override
        public void onError(@NonNull Response error) {
            Response errorResponse = new Response(BBIdentityErrorCodes.FIDO_REGISTRATION_ERROR, error.getErrorMessage());
            getListener().onIdentityFlowError(errorResponse);
        }
    };

    /**
     * Listener for {@link FidoAuthenticatorSequencer}
     */
    private final FidoAuthenticatorSequencer.Callback authenticatorListener = new FidoAuthenticatorSequencer.Callback() {
        @Override
        public void onAllCompleted(Map<String, AuthenticatorSignAssertion> signAssertions) {
            // Qualified with the outer class because the parameter shadows the field.
            RegistrationFlowHandler.this.signAssertions = signAssertions;
            executeStep(stepQueue.poll());
        }

        @Override
        public void onNoAuthenticators() {
            // An empty map lets the response step still run, with no assertions.
            // registerAuthenticatorsWithUsername then registers nothing.
            signAssertions = new HashMap<>();
            executeStep(stepQueue.poll());
        }
    };

    /**
     * For each AAID with a non-null assertion, every provider authenticator with that AAID is
     * recorded for the username and for the username with the app id. AAIDs the provider does not
     * offer are ignored.
     */
    private void registerAuthenticatorsWithUsername() {
        for (Map.Entry<String, AuthenticatorSignAssertion> signAssertionEntry : signAssertions.entrySet()) {
            if (signAssertionEntry.getValue() != null) {
                for (BBFidoAuthenticator authenticator : authenticatorProvider.getFidoAuthenticators()) {
                    if (authenticator.getAAID().equals(signAssertionEntry.getKey())) {
                        authenticator.registerForUsername(username);
                        authenticator.registerForUsernameAndAppId(username, finalChallengeParams.getAppID());
                    }
                }
            }
        }
    }

    private final BBFidoAuthenticatorDelegate authenticatorDelegate = new BBFidoAuthenticatorDelegate() {

        @Nullable
        @Override
        public String getAppId() {
            // Reads the same value as the handler's getAppId, directly from regRequestEntry, so it
            // also requires the request step to have succeeded.
            return regRequestEntry.getHeader().getAppId();
        }

        @NonNull
        @Override
        public String getUsername() {
            return username;
        }

        @Nullable
        @Override
        public FinalChallengeParams getFinalChallengeParams() {
            return finalChallengeParams;
        }

        @Nullable
        @Override
        public String registrationToken() {
            return registrationToken;
        }

        @Nullable
        @Override
        public Map<String, String> getAuthRequestExtraFields() {
            // No extra request fields are supplied during registration.
            return null;
        }

        @NonNull
        @Override
        public BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode() {
            return BBFidoAuthenticator.AuthenticatorMode.REGISTRATION;
        }
    };

    @Nullable
    public BBFidoAuthenticatorDelegate getAuthenticatorDelegate() {
        return authenticatorDelegate;
    }

    @NonNull
    public Policy getPolicy() {
        return regRequestEntry.getPolicy();
    }

    @NonNull
    public String getChallenge() {
        return regRequestEntry.getChallenge();
    }

    @NonNull
    public String getAppId() {
        return regRequestEntry.getHeader().getAppId();
    }
}
