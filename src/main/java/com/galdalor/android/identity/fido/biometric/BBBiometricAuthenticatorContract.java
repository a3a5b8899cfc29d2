/*
 * Lists the actions the biometric view can send back to the authenticator: cancelling a scan,
 * answering the registration usage prompt, and retrying.
 */
package com.galdalor.android.identity.fido.biometric;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.BBDismissableAuthenticator;

@DoNotObfuscate
public interface BBBiometricAuthenticatorContract extends BBAuthenticatorContract, BBDismissableAuthenticator {
    void biometricOperationCancelled();
    void biometricUsageDenied();
    void biometricUsageGranted();
    void retry();
}
