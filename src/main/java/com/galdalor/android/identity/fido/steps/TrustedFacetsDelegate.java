package com.galdalor.android.identity.fido.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

/**
 * Gives FetchTrustedFacetsStep the URL of the trusted facets (the app ID).
 */
public interface TrustedFacetsDelegate extends IdentityStep.IdentityStepDelegate {
    @NonNull
    String getTrustedFacetsUrl();
}
