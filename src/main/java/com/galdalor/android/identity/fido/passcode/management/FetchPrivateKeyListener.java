/*
 * Callback receiving the non-empty encryptedPrivateKey string from an HTTP 200 reply; failures use
 * the inherited onError.
 */
package com.galdalor.android.identity.fido.passcode.management;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

public interface FetchPrivateKeyListener extends IdentityStep.IdentityStepListener {

    void onSuccess(@NonNull String encryptedPrivateKey);

}
