package com.galdalor.android.rendering.inner.identity.fido.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.steps.IdentityStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacetsList;

/**
 * Listener for the FetchTrustedFacetsStep that defines actions to take after the step is done.
 */
@Deprecated
public interface FidoTrustedFacetsListener extends IdentityStep.IdentityStepListener {

    /**
     * Called when a non-empty trusted facets list is received.
     * @param facetsList received trusted facets.
     */
    void onTrustedFacetsReceived(@NonNull TrustedFacetsList facetsList);
}
