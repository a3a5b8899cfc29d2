/*
 * Supplies the passcode reset inputs: old and new passcode, signature and its algorithm for the
 * JSON body, and user, device and credential ids for the path.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

@Deprecated
public interface ResetPasscodeDelegate extends IdentityStep.IdentityStepDelegate {
    @NonNull String getUserId();

    @NonNull String getDeviceId();

    @NonNull String getCredentialId();

    @NonNull String getOldPasscode();

    @NonNull String getNewPasscode();

    @NonNull String getSignature();

    @NonNull String getSignatureAlgorithm();
}
