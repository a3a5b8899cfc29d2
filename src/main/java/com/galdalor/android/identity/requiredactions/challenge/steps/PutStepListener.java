/*
 * Signals a successful PUT without passing the response; errors use the inherited callback.
 */
package com.galdalor.android.identity.requiredactions.challenge.steps;

import com.galdalor.android.identity.common.steps.IdentityStep;

public interface PutStepListener
extends IdentityStep.IdentityStepListener {
    public void onPutSuccess();
}
