/*
 * Supplies the GET step with the action URI and token read from the current challenge.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

/**
 * Get Terms and Conditions step delegate.
 */
@Deprecated
public interface GetTermsAndConditionsStepDelegate extends IdentityStep.IdentityStepDelegate {

    @NonNull
    String getActionUri();

    /**
     * Sent as the X-Action-Token header value.
     */
    @NonNull
    String getActionToken();
}
