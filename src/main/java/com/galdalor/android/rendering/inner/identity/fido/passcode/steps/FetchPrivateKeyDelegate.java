/*
 * Declares the inputs the private-key fetch step reads: the passcode, signature, both challenges
 * and signature algorithm for the request body, plus user, device and credential ids for the URL
 * path.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

@Deprecated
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
