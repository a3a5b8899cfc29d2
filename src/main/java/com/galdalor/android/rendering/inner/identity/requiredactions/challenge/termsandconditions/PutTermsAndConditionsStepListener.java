/*
 * Signals that the PUT succeeded; errors arrive through the inherited onError.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

/**
 * Put Terms and Conditions step listener.
 */
@Deprecated
public interface PutTermsAndConditionsStepListener extends IdentityStep.IdentityStepListener {

    void onTermsAndConditionsSaved();
}
