package com.galdalor.android.identity.device.challenge.registration;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.device.BBDeviceAuthenticatorDelegate;

/**
 * Registration delegate that always requests key generation and never signing.
 */
public final class DeviceAuthenticatorDelegateImpl implements BBDeviceAuthenticatorDelegate {
    private DeviceKeyRegistrationChallengeHandler challengeHandler;

    public DeviceAuthenticatorDelegateImpl(DeviceKeyRegistrationChallengeHandler challengeHandler) {
        this.challengeHandler = challengeHandler;
    }

    @Override
  @NonNull
  public final String getChallenge() {
    // null makes the authenticator generate a new device key instead of signing.
    return null;
  }

  @Override
  @NonNull
  public final String getDeviceId() {
    // Ignored - not used during the key generation
    return null;
  }
}
