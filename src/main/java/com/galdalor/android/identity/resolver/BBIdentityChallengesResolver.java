package com.galdalor.android.identity.resolver;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.networking.error.BBChainErrorResponseResolver;
import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.challenge.ChallengeFlowManager;
import com.galdalor.android.identity.device.challenge.registration.DeviceKeyRegistrationChallengeHandler;
import com.galdalor.android.identity.device.challenge.verification.DeviceKeyVerificationChallengeHandler;
import com.galdalor.android.identity.fido.challenge.authentication.FidoUafAuthenticationChallengeHandler;
import com.galdalor.android.identity.fido.challenge.registration.FidoUafRegistrationChallengeHandler;
import com.galdalor.android.rendering.inner.identity.inputrequired.challenge.BBInputRequiredChallengeHandler;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.OtpChoiceChallengeHandler;
import com.galdalor.android.identity.otp.challenge.authentication.OtpVerifyChallengeHandler;
import com.galdalor.android.identity.reauth.challenge.BBReAuthChallengeHandler;
import com.galdalor.android.identity.requiredactions.challenge.BBTermsAndConditionsChallengeHandler;
import com.galdalor.android.identity.requiredactions.challenge.BBUpdatePasswordChallengeHandler;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Backbase implementation of {@link ErrorResponseResolver}, which is capable of making decisions based
 * on the returned challenge list by the response.
 */
@DoNotObfuscate
public class BBIdentityChallengesResolver implements ErrorResponseResolver, ChallengeFlowManager.ChallengeFlowCallback {

    /**
     * Instance of {@link ChallengeFlowManager} which orchestrates the challenge flow.
     */
    @VisibleForTesting
    ChallengeFlowManager challengeHandlersProcessor;

    /**
     * Instance of {@link BBIdentityPostChallengesActions} to be executed when a challenge is processed.
     */
    @NonNull
    private final BBIdentityPostChallengesActions challengesActions;

    /**
     * Stack of {@link ErrorResponseListener}.
     */
    private List<ErrorResponseListener> errorResponseListeners = new ArrayList<>();

    /**
     * Application context.
     */
    private Context context;

    /**
     * Constructor for the class.
     *
     * @param context Used to access application resources.
     * @param authenticatorsProvider {@link BBIdentityAuthenticatorsProvider} instance.
     * @param challengesActions {@link BBIdentityPostChallengesActions} to be executed when a challenge is processed.
     */
    public BBIdentityChallengesResolver(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider,
                                        @NonNull BBIdentityPostChallengesActions challengesActions) {
        // Only the application context is kept, so this resolver holds no reference to an Activity
        // or another short-lived context.
        this.context = context.getApplicationContext();
        this.challengesActions = challengesActions;
        // Create a new challengeHandlersProcessor.
        challengeHandlersProcessor = new ChallengeFlowManager(this.context, authenticatorsProvider, this);

        // Register challenge handlers with the processor.
        challengeHandlersProcessor.registerHandler("uaf-reg", FidoUafRegistrationChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("uaf-auth", FidoUafAuthenticationChallengeHandler.class);
        // The otp-choice and input-required handlers stand only in rendering.inner.identity, on that tree's handler
        // base: the manager finds no (Context, BBIdentityAuthenticatorsProvider) constructor of this package in them,
        // so these two challenges end in CHALLENGE_HANDLER_NOT_FOUND.
        challengeHandlersProcessor.registerHandler("otp-choice", (Class) OtpChoiceChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("otp-verify", OtpVerifyChallengeHandler.class);
        // The "device-key" type string must stay identical to the one checked in
        // BBIdentityPostChallengesActions, or device IDs are never persisted or cleared.
        challengeHandlersProcessor.registerHandler("device-key", DeviceKeyRegistrationChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("device-signature", DeviceKeyVerificationChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("terms-and-conditions", BBTermsAndConditionsChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("update-password", BBUpdatePasswordChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("input-required", (Class) BBInputRequiredChallengeHandler.class);
        challengeHandlersProcessor.registerHandler("reauth", BBReAuthChallengeHandler.class);
    }

    /**
     * Method to pop an {@link ErrorResponseListener} from the stack.
     * @return Instance of {@link ErrorResponseListener}.
     */
    @Nullable
    private ErrorResponseListener popErrorResponseListener() {
        // Get and remove the last added ErrorResponseListener.
        return errorResponseListeners.remove(errorResponseListeners.size() - 1);
    }

    /**
     * Builds the chain error response resolver with the specified challenge resolvers.
     * @param context Used to access application resources.
     * @param authenticatorsProvider {@link BBIdentityAuthenticatorsProvider} instance.
     * @param challengeResolvers {@link ErrorResponseResolver[]}.
     * @return {@link BBChainErrorResponseResolver}.
     */
    @NonNull
    public static BBChainErrorResponseResolver buildChain(@NonNull Context context,
                                                          @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider,
                                                          @NonNull ErrorResponseResolver... challengeResolvers) {

        // Each chain gets its own post-challenge actions and its own resolver, so two chains built
        // this way share no listener stack.
        BBIdentityPostChallengesActions challengesActions = new BBIdentityPostChallengesActions(authenticatorsProvider);
        BBIdentityChallengesResolver challengeResolver =
                new BBIdentityChallengesResolver(context.getApplicationContext(), authenticatorsProvider, challengesActions);

        ArrayList<ErrorResponseResolver> resolvers = new ArrayList<>();
        // The identity resolver always sits at index 0 of the array. The caller's resolvers follow
        // it, in the order they were passed.
        resolvers.add(challengeResolver);
        // With no extra resolvers, the chain holds only the identity resolver.
        resolvers.addAll(Arrays.asList(challengeResolvers));

        return new BBChainErrorResponseResolver(resolvers.toArray(new ErrorResponseResolver[resolvers.size()]));
    }

    /**
     * Check if the resolver can handle the response based on the presence of challenges.
     * @param response {@link Response}.
     * @param request {@link Request}
     * @return true if the response contains challenges, false otherwise.
     */
    @Override
    public boolean canHandleResponse(@NonNull Response response, @NonNull Request request) {
        // The decision depends only on the challenge types in the response. The request is
        // ignored.
        return ChallengeFlowManager.hasChallengeTypes(response);
    }

    /**
     * Handles the response by initiating challenge processing.
     * @param response {@link Response}.
     * @param request {@link Request}
     * @param errorResponseListener {@link ErrorResponseListener} to be notified about the result.
     */
    @Override
    public void handleResponse(@NonNull Response response, @NonNull Request request,
                               @NonNull ErrorResponseListener errorResponseListener) {
        // Store the ErrorResponseListener for later use.
        errorResponseListeners.add(errorResponseListener);

        // Process the challenges using the challengeHandlersProcessor.
        challengeHandlersProcessor.handleChallengeResponse(request, response);
    }

    /**
     * Callback method invoked when an identity challenge is completed.
     * @param challengeType Identity challenge type.
     * @param response {@link Response}.
     * @param stepExhausted true if the step is exhausted, false otherwise.
     */
    @Override
    public void onIdentityChallengeCompleted(@NonNull String challengeType, @NonNull Response response, boolean stepExhausted) {
        // The post-challenge actions run before the waiting listener is told. For "device-key",
        // the device ID is already persisted when requestDidSucceed fires.
        challengesActions.onIdentityChallengeCompleted(challengeType, response, stepExhausted);
        // One listener is popped only once no further challenge follows.
        if (!stepExhausted) {
            return;
        }
        // Notify the ErrorResponseListener about the success.
        ErrorResponseListener errorResponseListener = popErrorResponseListener();
        // Listeners come off last-in-first-out. With several responses in flight, the most
        // recently handled one receives this result. Each handleResponse pushes exactly one
        // listener, and each last completion or failure callback consumes exactly one, so every
        // such callback must follow a handleResponse.
        if (errorResponseListener != null) {
            errorResponseListener.requestDidSucceed(response);
        }
    }

    /**
     * Callback method invoked when an identity challenge has failed.
     * @param challengeType Identity challenge type.
     * @param response {@link Response}.
     */
    @Override
    public void onIdentityChallengeFailed(@NonNull String challengeType, @NonNull Response response) {
        // As on success, the post-challenge actions run first. For "device-key", the device ID is
        // cleared before requestDidFailWithResponse fires.
        challengesActions.onIdentityChallengeFailed(challengeType, response);
        // Notify the ErrorResponseListener about the failure.
        ErrorResponseListener errorResponseListener = popErrorResponseListener();
        if (errorResponseListener != null) {
            // The same response that failed the challenge is handed to the listener unchanged.
            errorResponseListener.requestDidFailWithResponse(response);
        }
    }
}
