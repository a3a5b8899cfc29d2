/*
 * Resolves error responses that carry identity challenges by handing them to a
 * ChallengeDispatcher, which the constructor wires with seven challenge-type handlers and which
 * reports back through this class's Callback methods. Each handleResponse call pushes the caller's
 * listener onto a stack before dispatching. When the dispatcher reports a final completion or a
 * failure, the post-challenge actions run first, and then the most recently pushed listener is
 * popped and told the outcome. buildChain puts a new instance at the head of a
 * BBChainErrorResponseResolver, followed by any other resolvers in the order given.
 */
package com.galdalor.android.core.networking.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.networking.error.BBChainErrorResponseResolver;
import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.ChallengeDispatcher;
import com.galdalor.android.rendering.inner.identity.device.challenge.registration.DeviceKeyRegistrationChallengeHandler;
import com.galdalor.android.rendering.inner.identity.device.challenge.verification.DeviceKeyVerificationChallengeHandler;
import com.galdalor.android.rendering.inner.identity.fido.challenge.registration.FidoUafRegistrationChallengeHandler;
import com.galdalor.android.rendering.inner.identity.inputrequired.challenge.BBInputRequiredChallengeHandler;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.OtpChoiceChallengeHandler;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.OtpVerifyChallengeHandler;
import com.galdalor.android.rendering.inner.identity.requiredactions.challenge.BBTermsAndConditionsChallengeHandler;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A generic error response handler that dispatches identity challenges found in error responses
 * to the registered challenge handlers.
 */
@Deprecated
@DoNotObfuscate
public class BBIdentityChallengesResolver implements ErrorResponseResolver, ChallengeDispatcher.Callback {

    /**
     * Side effects, such as device-id handling, that run on every callback before the waiting
     * listener is notified.
     */
    @NonNull
    private final BBIdentityPostChallengesActions challengesActions;
    /**
     * Created in the constructor with this instance as its callback, and left non-private with a
     * test-access marker.
     */
    @VisibleForTesting
    ChallengeDispatcher challengeHandlersProcessor;
    private Context context;
    /**
     * Stack of listeners awaiting a challenge outcome: handleResponse appends, and a final
     * completion or a failure removes the last entry, so with two pending flows the one added
     * second is answered first.
     */
    private List<ErrorResponseListener> errorResponseListeners = new ArrayList<>();

    public BBIdentityChallengesResolver(@NonNull Context applicationContext,
            @NonNull final BBIdentityAuthenticatorsProvider authProvider,
            @NonNull BBIdentityPostChallengesActions challengesActions) {
        // Keeps the application context rather than the one passed in, so the dispatcher holds no
        // shorter-lived context.
        this.context = applicationContext.getApplicationContext();
        this.challengesActions = challengesActions;

        // The dispatcher must exist before the registrations below, and each string key is paired
        // with the handler class registered for it.
        challengeHandlersProcessor = new ChallengeDispatcher(context, authProvider, this);
        challengeHandlersProcessor.registerHandler("uaf-reg", FidoUafRegistrationChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("otp-choice", OtpChoiceChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("otp-verify", OtpVerifyChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("device-key", DeviceKeyRegistrationChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("device-signature", DeviceKeyVerificationChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("terms-and-conditions", BBTermsAndConditionsChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("input-required", BBInputRequiredChallengeHandler.class);
    }

    @Nullable
    private ErrorResponseListener popErrorResponseListener() {
        // Removes and returns the last listener added, which belongs to the latest handleResponse
        // call still awaiting an outcome.
        return errorResponseListeners.remove(errorResponseListeners.size() - 1);
    }

    /**
     * Convenience method which builds resolvers chain with {@link BBIdentityChallengesResolver} as a first handler.
     *
     * @param context                  android context for the resolvers
     * @param authProvider             authenticators provider
     * @param otherResolvers           more resolver to create the chain
     * @return Chain of resolvers started with {@link BBIdentityChallengesResolver}.
     */
    @NonNull
    public static BBChainErrorResponseResolver buildChain(
            @NonNull Context context,
            @NonNull BBIdentityAuthenticatorsProvider authProvider,
            @NonNull ErrorResponseResolver... otherResolvers) {

        // Each chain gets a fresh actions object that shares the same authenticators provider as
        // the resolver.
        BBIdentityPostChallengesActions challengesActions = new BBIdentityPostChallengesActions(authProvider);
        BBIdentityChallengesResolver challengesResolver =
                new BBIdentityChallengesResolver(context.getApplicationContext(), authProvider,
                        challengesActions);

        // Order matters: the chain receives this resolver first and then otherResolvers in
        // argument order, and with no extras the chain holds only this resolver.
        ArrayList<ErrorResponseResolver> resolvers = new ArrayList<>();
        resolvers.add(challengesResolver);
        resolvers.addAll(Arrays.asList(otherResolvers));

        return new BBChainErrorResponseResolver(resolvers.toArray(new ErrorResponseResolver[resolvers.size()]));
    }

    @Override
    public boolean canHandleResponse(@NonNull Response response, @NonNull Request request) {
        // Claims a response purely on whether it contains challenge types; the request is not
        // consulted.
        return ChallengeDispatcher.containsChallengeTypes(response);
    }

    @Override
    public void handleResponse(@NonNull Response errorResponse, @NonNull Request request,
            @NonNull ErrorResponseListener errorResponseListener) {
        // The listener is pushed before dispatching, so it is already on the stack if the
        // dispatcher reports its outcome synchronously.
        errorResponseListeners.add(errorResponseListener);
        challengeHandlersProcessor.handleResponse(request, errorResponse);
    }

    @Override
    public void onIdentityChallengeCompleted(@NonNull String challenge, @NonNull Response challengeResponse,
            boolean isDone) {
        // Post-challenge actions run for every completion, including intermediate ones where
        // isDone is false.
        challengesActions.onIdentityChallengeCompleted(challenge, challengeResponse, isDone);
        // One listener is popped only once no further challenge follows.
        if (!isDone) {
            return;
        }
        ErrorResponseListener listener = popErrorResponseListener();
        if (listener != null) {
            listener.requestDidSucceed(challengeResponse);
        }
    }

    @Override
    public void onIdentityChallengeFailed(@NonNull String challenge, @NonNull Response challengeResponse) {
        // A failure ends the flow, so a listener is popped regardless of how many challenges
        // preceded it.
        challengesActions.onIdentityChallengeFailed(challenge, challengeResponse);
        ErrorResponseListener listener = popErrorResponseListener();
        if (listener != null) {
            listener.requestDidFailWithResponse(challengeResponse);
        }
    }
}
