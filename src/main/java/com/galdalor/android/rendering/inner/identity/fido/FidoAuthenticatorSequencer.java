package com.galdalor.android.rendering.inner.identity.fido;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.BBAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorPresenter;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.policy.StringPair;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * A class to sequence authenticators during a FIDO registration or login.
 */
@Deprecated
public final class FidoAuthenticatorSequencer implements BBFidoAuthenticatorListener {
    private final BBIdentityAuthenticatorsProvider authenticatorsProvider;
    private final StringPair.CriteriaNode policy;
    /**
     * successes holds the assertions of the current pass. cache keeps every assertion since start,
     * so a re-prepare after a failure can reuse them.
     */
    private final Map<String, AuthenticatorSignAssertion> successes = new HashMap<>();
    private final Map<String, AuthenticatorSignAssertion> cache = new HashMap<>();
    private final Context context;
    private BBFidoAuthenticatorDelegate delegate;
    private Callback callback;
    /**
     * A null pending means an authenticator failed and the next finish must rebuild the sequence
     * from the policy.
     */
    private Queue<String> pending;

    /**
     * A callback for authenticator sequencing;
     */
    public interface Callback {
        /**
         * Callback called when no authenticators were found for the auth/reg procedure.
         */
        void onNoAuthenticators();

        /**
         * Callback called when all authenticators have completed the auth/reg procedure successfully.
         *
         * @param assertions A map of all assertions, indexed by AAID.
         */
        void onAllCompleted(Map<String, AuthenticatorSignAssertion> assertions);
    }

    /**
     * Constructs an authenticator sequencer.
     *
     * @param context                  A context to attach views to.
     * @param authenticatorsProvider   A provider for authenticators, to obtain the authenticators to show.
     * @param policy                   The policy to satisfy.
     * @param fidoAuthenticatorDelegate A FIDO delegate to be set on each authenticator for authentication.
     */
    public FidoAuthenticatorSequencer(@NonNull Context context,
            @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider,
            @NonNull StringPair.CriteriaNode policy,
            @NonNull BBFidoAuthenticatorDelegate fidoAuthenticatorDelegate) {
        this.context = context;
        this.delegate = fidoAuthenticatorDelegate;
        this.authenticatorsProvider = authenticatorsProvider;
        this.policy = policy;
    }

    /**
     * Starts the sequence. Each authenticator will be shown after the previous one completes.
     *
     * @param callback A callback for sequencing.
     */
    public final void start(@NonNull FidoAuthenticatorSequencer.Callback callback) {
        this.callback = callback;
        successes.clear();
        cache.clear();
        prepareAuthenticators();
    }

    private void prepareAuthenticators() {
        // After failures the policy lacks the removed AAIDs; a null or empty list ends the
        // sequence through onNoAuthenticators.
        List<String> aaids = policy.toList();

        if (aaids == null || aaids.size() == 0) {
            callback.onNoAuthenticators();
            return;
        }

        // Authenticators that already produced an assertion are not shown again
        Iterator<String> iterator = aaids.iterator();
        while (iterator.hasNext()) {
            String aaid = iterator.next();
            AuthenticatorSignAssertion authenticatorSignAssertion = cache.get(aaid);

            if (authenticatorSignAssertion != null) {
                successes.put(aaid, authenticatorSignAssertion);
                iterator.remove();
            }
        }

        // The queue keeps policy order, so authenticators are shown one at a time in that order.
        pending = new ArrayDeque<>();
        pending.addAll(aaids);

        showNextAuthenticator();
    }

    private void showNextAuthenticator() {
        if (pending.isEmpty()) {
            // The live successes map is passed, including assertions reused from the cache.
            callback.onAllCompleted(successes);
            return;
        }

        String aaid = pending.poll();

        // Advancing depends on onAuthenticatorFinish from the shown authenticator. An AAID with no
        // authenticator, or one that cannot be shown, is removed from the policy like a failed one.
        BBAuthenticator authenticator = authenticatorsProvider.findFidoAuthenticatorByAAID(aaid);

        if (authenticator != null) {
            // Delegate and listener are set before showing so its callbacks reach this sequencer.
            authenticator.setDelegate(delegate);
            authenticator.setListener(this);

            if (authenticator instanceof BBShowableAuthenticator) {
                BBAuthenticatorPresenter.show(context, (BBShowableAuthenticator) authenticator);
                return;
            }
        }

        policy.remove(aaid);
        successes.clear();
        prepareAuthenticators();
    }

    /**
     * A hook for BBFidoAuthenticators to communicate when an authenticator has finished.
     *
     * @param aaid      The AAID for the completed authenticator
     * @param assertion The assertion generated by the authenticator.
     */
    @Override
    public final void onAuthenticatorCompleted(@NonNull String aaid,
            @NonNull AuthenticatorSignAssertion assertion) {
        // Cached so a later re-prepare skips this authenticator.
        cache.put(aaid, assertion);
        successes.put(aaid, assertion);
    }

    /**
     * Callback to handle a fail that may occur. The failing authenticator is removed from the policy and
     * the sequence is prepared again once the authenticator finishes.
     *
     * @param aaid     The failing authenticator ID.
     * @param response A response object bearing error information;
     */
    @Override
    public final void onAuthenticatorFailed(@NonNull String aaid, @NonNull Response response) {
        // This mutates the policy passed to the constructor; the failed AAID stays out for the
        // rest of the sequence.
        policy.remove(aaid);
        successes.clear();

        // Clearing pending makes the next finish call prepareAuthenticators instead of showing the
        // next one.
        pending = null;
    }

    /**
     * Called when the authenticator finishes it's job (the user dismisses the
     * authenticator.); when that happens, we continue to the next one.
     * <p>
     * If a previous authenticator failed, the authenticators are prepared again
     * from the remaining policy.
     */
    @Override
    public final void onAuthenticatorFinish() {
        if (pending != null) {
            showNextAuthenticator();
        } else {
            prepareAuthenticators();
        }
    }
}
