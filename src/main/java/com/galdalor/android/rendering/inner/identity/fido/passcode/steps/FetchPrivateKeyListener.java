package com.galdalor.android.rendering.inner.identity.fido.passcode.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

/**
 * Each response leads to exactly one call: either onPrivateKeyReceived or onError.
 */
@Deprecated
public interface FetchPrivateKeyListener extends IdentityStep.IdentityStepListener {
    /**
     * Called when the private key is fetched successfully.
     *
     * @param privateKey Encrypted private key
     */
    void onPrivateKeyReceived(@NonNull String privateKey);
}
