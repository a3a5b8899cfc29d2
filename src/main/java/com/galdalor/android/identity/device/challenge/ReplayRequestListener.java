package com.galdalor.android.identity.device.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.RequestStepListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * {@link RequestStepListener} that finishes the device authenticator once the replayed request
 * succeeds or fails.
 */
public final class ReplayRequestListener implements RequestStepListener {

  /**
   * One handler receives both the success and the error outcome of the replay.
   */
  private AuthenticatorChallengeHandler challengeHandler;

    public ReplayRequestListener(AuthenticatorChallengeHandler challengeHandler) {
        this.challengeHandler = challengeHandler;
    }

  /**
   * Stores the response and finishes the device authenticator.
   */
  @Override
  public final void onResponse(@NonNull Response result) {
    // Success and error are handled alike: either response becomes the challenge response and the
    // authenticator is finished.
    challengeHandler.setChallengeResponseAndFinishAuthenticator(result);
  }

  /**
   * Stores the error response and finishes the device authenticator.
   */
  @Override
  public final void onError(@NonNull Response error) {
    challengeHandler.setChallengeResponseAndFinishAuthenticator(error);
  }
}
