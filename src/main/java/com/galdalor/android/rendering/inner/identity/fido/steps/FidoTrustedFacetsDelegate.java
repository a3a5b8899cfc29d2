package com.galdalor.android.rendering.inner.identity.fido.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;

/**
 * Delegate contract that provides the URL of the FIDO trusted facets.
 */
@Deprecated
public interface FidoTrustedFacetsDelegate extends IdentityStep.IdentityStepDelegate {

    /**
     * Requested exactly as returned. No base URL or realm formatting is applied.
     */
    @NonNull
    String getTrustedFacetsUrl();
}
