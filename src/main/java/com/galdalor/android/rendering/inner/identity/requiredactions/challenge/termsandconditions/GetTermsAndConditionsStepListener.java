/*
 * Receives the terms text from the GET step; failures arrive through the inherited onError.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

/**
 * Get Terms and Conditions step listener.
 */
@Deprecated
public interface GetTermsAndConditionsStepListener extends IdentityStep.IdentityStepListener {

    /**
     * Called only after the body parsed and its "terms" field was read as a string.
     */
    void onTermsAndConditionsHtmlAvailable(@NonNull String terms);
}
