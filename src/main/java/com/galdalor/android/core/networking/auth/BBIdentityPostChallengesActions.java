/*
 * Performs follow-up work for challenge outcomes and acts only on the "device-key" challenge: a
 * completion persists the device id through the provider's device authenticator, and a failure
 * clears it. Every other challenge type is ignored.
 */
package com.galdalor.android.core.networking.auth;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.ChallengeDispatcher;
import com.galdalor.android.utils.net.response.Response;

/**
 * Provides actions to be performed optionally after the {@link ChallengeDispatcher.Callback} callbacks.
 */
@DoNotObfuscate
public class BBIdentityPostChallengesActions implements ChallengeDispatcher.Callback {

    @NonNull
    private final BBIdentityAuthenticatorsProvider authProvider;

    public BBIdentityPostChallengesActions(@NonNull BBIdentityAuthenticatorsProvider authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public void onIdentityChallengeCompleted(@NonNull String challenge, @NonNull Response challengeResponse,
            boolean hasNextChallenge) {
        // The boolean argument is not consulted, so the id is persisted on any device-key
        // completion, whether or not more challenges follow.
        if ("device-key".equals(challenge)) {
            authProvider.getDeviceAuthenticator().persistDeviceId();
        }
    }

    @Override
    public void onIdentityChallengeFailed(@NonNull String challenge, @NonNull Response challengeResponse) {
        if ("device-key".equals(challenge)) {
            authProvider.getDeviceAuthenticator().clearDeviceId();
        }
    }
}
