/*
 * Supplies a create-passcode step with the passcode and encrypted private key for the request
 * body, the user, device and credential identifiers for the URL, and an optional registration
 * token.
 */
package com.galdalor.android.identity.fido.passcode.management;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.steps.IdentityStep;

/**
 * Interface delegate for create passcode process in fido authentication
 */
public interface CreatePasscodeDelegate extends IdentityStep.IdentityStepDelegate {

    @NonNull
    String getPasscode();

    @NonNull
    String getEncryptedPrivateKey();

    @NonNull
    String getUserId();

    @NonNull
    String getDeviceId();

    @NonNull
    String getCredentialId();

    /**
     * Null means no registration token header is sent.
     */
    @Nullable
    String getRegistrationToken();

}
