/*
 * Handles the trusted facets list during registration by looking for an entry that matches the
 * local facet id. On a match it builds the final challenge params from the handler's app id, the
 * challenge and that facet id, then runs the policy step. No match, or an error from the facets
 * step, ends the flow with FIDO_TRUSTED_FACETS_ERROR.
 */
package com.galdalor.android.identity.fido.flow.registration;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.fido.FidoUafFacetUtils;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacetsList;
import com.galdalor.android.identity.fido.steps.TrustedFacetsListener;
import com.galdalor.android.utils.net.response.Response;

public final class TrustedFacetsListenerImpl implements TrustedFacetsListener {

    private FidoRegistrationFlowHandler handler;

    @Override
    public final void onTrustedFacetsReceived(TrustedFacetsList trustedFacets) {
        // A null result is treated as no matching facet and stops the flow before any challenge
        // params exist.
        final String facetID = FidoUafFacetUtils.matchLocalFacetId(
                FidoRegistrationFlowHandler.contextOf(handler),
                trustedFacets
        );
        if (facetID == null) {
            Response errorResponse = handler.unknownError(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR,
                    "Cannot find a match for facet ID"
            );
            handler.getListener().onIdentityFlowError(errorResponse);
            return;
        }
        // finalChallengeParams must be set before runPolicyStep, because the authenticator and
        // response delegates later read it from the handler.
        handler.finalChallengeParams = new FinalChallengeParams(
                handler.getAppId(),
                handler.getChallenge(),
                facetID
        );
        handler.runPolicyStep();
    }

    @Override
    public final void onError(@NonNull Response response) {
        // Only the message is kept, re-coded as FIDO_TRUSTED_FACETS_ERROR.
        final Response convertedResponse = new Response(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR, response.getErrorMessage());
        handler.getListener().onIdentityFlowError(convertedResponse);
    }

    public TrustedFacetsListenerImpl(FidoRegistrationFlowHandler handler) {
        this.handler = handler;
    }
}
