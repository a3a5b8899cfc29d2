/*
 * Receives the terms text parsed from a successful fetch; failures arrive through the inherited
 * error callback.
 */
package com.galdalor.android.identity.requiredactions.challenge.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

public interface GetTermsStepListener
extends IdentityStep.IdentityStepListener {
    public void onTermsLoaded(@NonNull String terms);
}
