package com.galdalor.android.rendering.inner.identity.device;

import androidx.annotation.NonNull;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;

/**
 * Gives the device authenticator the challenge to sign and the device id.
 */
@DoNotObfuscate
public interface BBDeviceAuthenticatorDelegate extends BBAuthenticatorContract.BBAuthenticatorDelegate {
    @NonNull
    String getChallenge();

    @NonNull
    String getDeviceId();
}
