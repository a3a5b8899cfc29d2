/*
 * Receives the registration outcome; onSuccess fires only when the server answers 201 Created.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.steps;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

@Deprecated
public interface RegisterPasscodeListener extends IdentityStep.IdentityStepListener {
    void onSuccess();
}
