package com.galdalor.android.identity.fido;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.BBAuthenticator;
import com.galdalor.android.identity.BBAuthenticatorPresenter;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.identity.fido.policy.Criteria;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Runs the authenticators for the policy AAIDs one at a time. When one fails, its AAID is dropped
 * from the policy and the whole policy is evaluated again, reusing assertions that already
 * completed. The flow fails once the policy has no AAIDs left.
 */
final public class FidoAuthenticationFlow implements BBFidoAuthenticatorListener {
    private final Map<String, AuthenticatorSignAssertion> satisfiedAssertions = new HashMap<>();
    private final Map<String, AuthenticatorSignAssertion> completedAssertions = new HashMap<>();

    private final Context context;
    private BBFidoAuthenticatorDelegate delegate;
    private final BBIdentityAuthenticatorsProvider authenticatorsProvider;
    private final Criteria policy;

    private FlowCallback callback;


    private Queue<String> pendingAaids;

    @Nullable
    private Response lastError = null;

    /**
     * FIDO Authentication flow that evaluates the policy via authenticators,
     * instantiated with the authenticatorsProvider
     */
    public FidoAuthenticationFlow(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider, @NonNull Criteria policy, @NonNull BBFidoAuthenticatorDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
        this.authenticatorsProvider = authenticatorsProvider;
        this.policy = policy;
    }

    /**
     * Both maps are cleared, but lastError is kept.
     */
    public final void start(@NonNull FlowCallback callback) {

        this.callback = callback;
        this.satisfiedAssertions.clear();
        this.completedAssertions.clear();

        evaluatePolicies();
    }

    /**
     * It is crucial to build the authenticators evaluation chain in the following order:
     * 1. Authenticators, which positively evaluate the policies via {@link #completedAssertions}
     * 2. Authenticators, which evaluate the policies via new authentication sessions
     */
    private void evaluatePolicies() {

        List<String> appliedAaidsWithinPolicy = policy.getValues();

        if (appliedAaidsWithinPolicy == null || appliedAaidsWithinPolicy.isEmpty()) {

            // The last authenticator error wins; 1001 is reported only when no authenticator has
            // failed.
            if (this.lastError == null) {
                this.lastError = new Response(BBIdentityErrorCodes.FIDO_CANNOT_SATISFY_POLICIES_ERROR, "No policies were satisfied");
            }

            callback.onFlowFailed(this.lastError);
            return;
        }

        // Fast track the AAIDs that already completed, to prevent double authentication triggering
        for (String aaid : new ArrayList<>(appliedAaidsWithinPolicy)) {
            // Iterating a copy lets the loop remove entries from the list without a
            // ConcurrentModificationException.
            AuthenticatorSignAssertion assertion = completedAssertions.get(aaid);
            if (assertion != null) {
                satisfiedAssertions.put(aaid, assertion);
                appliedAaidsWithinPolicy.remove(aaid);
            }
        }
        // The remaining AAIDS will have to evaluate before we consider
        // the authentication flow as satisfied
        pendingAaids = new ArrayDeque<>();
        pendingAaids.addAll(appliedAaidsWithinPolicy);

        authenticateNext();
    }

    private void authenticateNext() {

        // An empty queue completes the flow with every satisfied assertion, including the
        // fast-tracked ones.
        if (pendingAaids.isEmpty()) {
            callback.onFlowCompleted(satisfiedAssertions);
            return;
        }

        String aaid = pendingAaids.poll();
        BBAuthenticator authenticator = authenticatorsProvider.findFidoAuthenticatorByAAID(aaid);

        if (authenticator != null) {
            authenticator.setDelegate(delegate);
            authenticator.setListener(this);
            // show the authenticator, if it is showable
            if (authenticator instanceof BBShowableAuthenticator) {
                // A non-showable authenticator only gets its delegate and listener here.
                BBAuthenticatorPresenter.show(context, (BBShowableAuthenticator) authenticator);
            }
        } else {
            policy.removeValue(aaid);
            satisfiedAssertions.clear();
            evaluatePolicies();
        }
    }

    // region Authenticator callback
    @Override
    public final void onAuthenticatorCompleted(@NonNull String aaid, @NonNull AuthenticatorSignAssertion assertion) {
        // Remember completed assertions in order to optimize policy evaluation
        completedAssertions.put(aaid, assertion);
        // Add assertion to the satisfied
        satisfiedAssertions.put(aaid, assertion);
    }

    /**
     * The failed AAID leaves the policy, so each failure shrinks the next evaluation and the cycle
     * ends. Completed assertions are kept for reuse. A null queue tells onAuthenticatorFinish to
     * re-evaluate.
     */
    @Override
    public final void onAuthenticatorFailed(@NonNull String aaid, @NonNull Response errorResponse) {
        policy.removeValue(aaid);
        satisfiedAssertions.clear();
        pendingAaids = null;
        this.lastError = errorResponse;
    }

    @Override
    public final void onAuthenticatorFinish() {

        // The flow advances only on finish; completion or failure alone does not start the next
        // step.
        if (pendingAaids != null) {
            authenticateNext();
        } else {
            // Entry point to the next cycle; the callback is notified once no policies are left
            evaluatePolicies();
        }
    }
}
