/*
 * Supplies what the passcode registration step needs: passcode and encrypted private key for the
 * body, a registration token header, and user, device and credential ids for the path.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

@Deprecated
public interface RegisterPasscodeDelegate extends IdentityStep.IdentityStepDelegate {
    @NonNull String getPasscode();

    @NonNull String getEncryptedPrivateKey();

    @NonNull String getUserId();

    @NonNull String getDeviceId();

    @NonNull String getCredentialId();

    @NonNull String getRegistrationToken();
}
