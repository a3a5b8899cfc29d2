/*
 * Supplies the PUT step with the action URI and token read from the current challenge.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

/**
 * Put Terms and Conditions step delegate.
 */
@Deprecated
public interface PutTermsAndConditionsStepDelegate extends IdentityStep.IdentityStepDelegate {

    @NonNull
    String getActionUri();

    @NonNull
    String getActionToken();
}
