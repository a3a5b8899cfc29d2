package com.galdalor.android.rendering.inner.identity.common.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a challenge handler: the named challenge was met or failed.
 */
@DoNotObfuscate
public interface BBIdentityChallengeHandlerListener {

    void onIdentityChallengeCompleted(@NonNull String challengeName, @NonNull Response response);

    void onIdentityChallengeFailed(@NonNull String challengeName, @NonNull Response response);
}
