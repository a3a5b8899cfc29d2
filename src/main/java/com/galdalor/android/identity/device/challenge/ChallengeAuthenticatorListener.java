/*
 * Base listener for the device authenticator that routes the outcomes shared by every challenge to
 * the handler it was built with. A failure response is stored on the handler and the authenticator
 * is finished, and the finish callback ends the challenge. Subclasses supply the signing and
 * key-creation callbacks.
 */
package com.galdalor.android.identity.device.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorListener;
import com.galdalor.android.utils.net.response.Response;

public abstract class ChallengeAuthenticatorListener implements
    BBDeviceAuthenticatorListener {

  private AuthenticatorChallengeHandler challengeHandler;

    public ChallengeAuthenticatorListener(AuthenticatorChallengeHandler challengeHandler) {
        this.challengeHandler = challengeHandler;
    }

    /**
   * Stores the failure response and finishes the device authenticator.
   */
  @Override
  public void onAuthenticatorFailed(@NonNull Response response) {
    challengeHandler.setChallengeResponseAndFinishAuthenticator(response);
  }

  /**
   * Finish the challenge handling of the device authenticator.
   */
  @Override
  public void onAuthenticatorFinish() {
    challengeHandler.finishChallenge();
  }
}
