/*
 * Supplies the relative action URI and action token for the PUT; the base delegate also provides
 * the connector builder.
 */
package com.galdalor.android.identity.requiredactions.challenge.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

public interface PutStepDelegate
extends IdentityStep.IdentityStepDelegate {
    @NonNull
    public String getActionUri();

    @NonNull
    public String getActionToken();
}
