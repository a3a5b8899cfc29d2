package com.galdalor.android.identity.resolver;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.challenge.ChallengeFlowManager;
import com.galdalor.android.utils.net.response.Response;

/**
 * Implementation of {@link ChallengeFlowManager.ChallengeFlowCallback} which defines flows that should be executed after the challenges.
 */
@DoNotObfuscate
public class BBIdentityPostChallengesActions implements ChallengeFlowManager.ChallengeFlowCallback {

    /**
     * The {@link BBIdentityAuthenticatorsProvider} instance.
     */
    @NonNull
    private final BBIdentityAuthenticatorsProvider authProvider;

    /**
     * Constructor for the class.
     * @param authProvider The {@link BBIdentityAuthenticatorsProvider} instance.
     */
    public BBIdentityPostChallengesActions(@NonNull BBIdentityAuthenticatorsProvider authProvider) {
        // The provider's device authenticator is only used for the "device-key" challenge type.
        this.authProvider = authProvider;
    }

    /**
     * Callback method invoked when an identity challenge is completed.
     * @param challengeType Identity challenge type.
     * @param response {@link Response}.
     * @param stepExhausted true if the step is exhausted, false otherwise.
     */
    @Override
    public void onIdentityChallengeCompleted(@NonNull String challengeType, @NonNull Response response, boolean stepExhausted) {
        // Only "device-key" has a post action. Every other type, the response and stepExhausted
        // are ignored here.
        if ("device-key".equals(challengeType)) {
            // Persist the device ID if the challenge is for the device key.
            authProvider.getDeviceAuthenticator().persistDeviceId();
        }
    }

    /**
     * Callback method invoked when an identity challenge has failed.
     * @param challengeType Identity challenge type.
     * @param response {@link Response}.
     */
    @Override
    public void onIdentityChallengeFailed(@NonNull String challengeType, @NonNull Response response) {
        // Failure clears what success would have persisted, so the stored device ID follows the
        // last "device-key" outcome.
        if ("device-key".equals(challengeType)) {
            // Clear the device ID if the challenge is for the device key.
            authProvider.getDeviceAuthenticator().clearDeviceId();
        }
    }
}
