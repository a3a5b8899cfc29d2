package com.galdalor.android.rendering.inner.identity.fido.biometric;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;

/**
 * The view of the biometric authenticator. promptForBiometricsUsage is used only in registration;
 * waitingForAuthentication follows each started scan.
 */
@Deprecated
@DoNotObfuscate
public interface BBBiometricAuthenticatorView extends BBAuthenticatorView<BBBiometricAuthenticatorContract> {
    void promptForBiometricsUsage();

    void waitingForAuthentication();
}
