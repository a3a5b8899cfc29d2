/*
 * Supplies a reset step with the old and new passcode, signature and signature algorithm for the
 * JSON body, plus the user, device and credential identifiers for the URL.
 */
package com.galdalor.android.identity.fido.passcode.management;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

/**
 * Interface delegate for passcode reset process in fido authentication
 */
public interface ResetPasscodeDelegate extends IdentityStep.IdentityStepDelegate {

    @NonNull
    String getUserId();

    @NonNull
    String getDeviceId();

    @NonNull
    String getCredentialId();

    @NonNull
    String getOldPasscode();

    @NonNull
    String getNewPasscode();

    @NonNull
    String getSignature();

    @NonNull
    String getSignatureAlgorithm();

}
