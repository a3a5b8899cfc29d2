/*
 * Receives the reset outcome; onSuccess fires only for a 204 No Content reply.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.steps;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

@Deprecated
public interface ResetPasscodeListener extends IdentityStep.IdentityStepListener {

    void onSuccess();
}
