/*
 * Supplies a fetch-private-key step with the passcode, signature, challenge, passcode challenge
 * and signature algorithm for the JSON body, plus the user, device and credential identifiers for
 * the URL.
 */
package com.galdalor.android.identity.fido.passcode.management;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

/**
 * Interface delegate for fetching private key process in fido authentication
 */
public interface FetchPrivateKeyDelegate extends IdentityStep.IdentityStepDelegate {

    @NonNull String getPasscode();

    @NonNull String getSignature();

    @NonNull String getChallenge();

    @NonNull String getPasscodeChallenge();

    @NonNull String getSignatureAlgorithm();

    @NonNull String getUserId();

    @NonNull String getDeviceId();

    @NonNull String getCredentialId();

}
