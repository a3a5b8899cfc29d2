/*
 * Lists the view calls the biometric authenticator makes to show its usage prompt and
 * waiting-for-scan state.
 */
package com.galdalor.android.identity.fido.biometric;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;

@DoNotObfuscate
public interface BBBiometricAuthenticatorView extends BBAuthenticatorView<BBBiometricAuthenticatorContract> {
    void promptForBiometricsUsage();
    void waitingForAuthentication();
}
