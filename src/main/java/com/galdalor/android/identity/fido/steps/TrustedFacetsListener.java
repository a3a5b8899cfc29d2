/*
 * Adds one callback to the generic identity step listener; it carries the fetched facets as a
 * TrustedFacetsList.
 */
package com.galdalor.android.identity.fido.steps;

import com.galdalor.android.identity.common.steps.IdentityStep;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacetsList;

/**
 * Receives the trusted facets FetchTrustedFacetsStep fetched.
 */
public interface TrustedFacetsListener extends IdentityStep.IdentityStepListener {
    void onTrustedFacetsReceived(TrustedFacetsList trustedFacets);
}
