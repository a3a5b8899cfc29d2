/*
 * Listener for the registration stage of the device authenticator. When a new public key arrives,
 * it records the key and its algorithm label on the registration handler and then replays the
 * original request through that handler's replay delegate and listener. The key and label must be
 * stored first, because the replay delegate reads them when it builds the body. Failure and finish
 * handling come from the parent listener.
 */
package com.galdalor.android.identity.device.challenge.registration;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.device.challenge.ChallengeAuthenticatorListener;

public final class DeviceAuthenticatorListenerImpl extends ChallengeAuthenticatorListener {

    /**
     * Kept as the registration handler type because the parent holds only the base handler, and
     * the static accessors used below take the subclass.
     */
    private DeviceKeyRegistrationChallengeHandler challengeHandler;

    public DeviceAuthenticatorListenerImpl(DeviceKeyRegistrationChallengeHandler challengeHandler) {
        super(challengeHandler);
        this.challengeHandler = challengeHandler;
    }

    @Override
  public final void onChallengeSigned(@NonNull String signature, @NonNull String algorithm) {
    // Only key generation is requested here, so no challenge is expected to be signed
    throw new UnsupportedOperationException("No challenge signing happens at this stage");
  }

  @Override
  public final void onDeviceKeyCreated(@NonNull String devicePublicKey, @NonNull String algorithm) {
    // Stored before the replay starts so the replay delegate's transformBody can read both values.
    DeviceKeyRegistrationChallengeHandler.setDevicePublicKey(challengeHandler, devicePublicKey);
    DeviceKeyRegistrationChallengeHandler.setDevicePublicKeyAlgorithm(challengeHandler, algorithm);
    DeviceKeyRegistrationChallengeHandler.startReplayRequest(challengeHandler,
        DeviceKeyRegistrationChallengeHandler.getReplayRequestDelegate(challengeHandler),
        DeviceKeyRegistrationChallengeHandler.getReplayRequestListener(challengeHandler));
  }
}
