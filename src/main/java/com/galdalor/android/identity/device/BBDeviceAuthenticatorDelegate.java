package com.galdalor.android.identity.device;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * Delegate that supplies the challenge and device identifier to a {@link BBDeviceAuthenticator}.
 */
@DoNotObfuscate
public interface BBDeviceAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {
  /**
   * Challenge to be signed.
   *
   * @return Challenge to sign, or null to generate a new device key instead
   */
  @NonNull
  String getChallenge();

  /**
   * The device identifier used while signing the challenge.
   *
   * @return Device id or null if not found
   */
  @NonNull
  String getDeviceId();

}
