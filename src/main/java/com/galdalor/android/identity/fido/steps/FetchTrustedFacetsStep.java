package com.galdalor.android.identity.fido.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacetsList;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;

/**
 * Fetches the trusted facets list by GET on the delegate's URL. Every failure, an empty list
 * included, reaches the listener as error 1000.
 */
public final class FetchTrustedFacetsStep extends FidoUafStep<TrustedFacetsDelegate, TrustedFacetsListener> {

    public FetchTrustedFacetsStep(@NonNull TrustedFacetsDelegate delegate, @NonNull TrustedFacetsListener listener) {
        super(delegate, listener);
    }

    @NonNull
    @Override
    public NetworkConnector buildConnector() {
        NetworkConnectorBuilder builder = delegate.getNetworkConnectorBuilder(delegate.getTrustedFacetsUrl());
        builder.addRequestMethod(RequestMethods.GET);
        return builder.buildConnection();
    }

    @Override
    public void onRequestDone(@NonNull Response response) {
        if (response.isErrorResponse()) {
            listener.onError(new Response(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR, response.getErrorMessage()));
            return;
        }
        try {
            TrustedFacetsList list = new Gson().fromJson(new String(response.getByteResponse(), StandardCharsets.UTF_8), TrustedFacetsList.class);
            if (list == null || list.getTrustedFacets() == null || list.getTrustedFacets().isEmpty()) {
                listener.onError(new Response(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR, "Received empty trusted facets list"));
                return;
            }
            listener.onTrustedFacetsReceived(list);
        } catch (JsonSyntaxException e) {
            listener.onError(new Response(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR, e.getMessage()));
        }
    }
}
