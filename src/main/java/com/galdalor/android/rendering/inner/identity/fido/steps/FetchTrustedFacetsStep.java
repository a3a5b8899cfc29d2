/*
 * Fetches the FIDO trusted facets list with a GET request to the URL the delegate supplies, then
 * reports the outcome to the listener. buildConnector creates the connection. onRequestDone
 * receives the Response and either delivers a non-empty TrustedFacetsList or reports an error
 * carrying FIDO_TRUSTED_FACETS_ERROR.
 */
package com.galdalor.android.rendering.inner.identity.fido.steps;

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
 * Step to retrieve FIDO Trusted Facets.
 */
@Deprecated
public final class FetchTrustedFacetsStep extends FidoUafStep<FidoTrustedFacetsDelegate, FidoTrustedFacetsListener> {

    public FetchTrustedFacetsStep(@NonNull FidoTrustedFacetsDelegate delegate, @NonNull FidoTrustedFacetsListener listener) {
        super(delegate, listener);
    }

    @Override
    @NonNull
    public final NetworkConnector buildConnector() {
        // The delegate's URL is used as the request address exactly as given; it is not built from
        // the base URL and realm the way buildUafConnector does.
        String appID = delegate.getTrustedFacetsUrl();

        NetworkConnectorBuilder builder = delegate.getNetworkConnectorBuilder(appID);
        builder.addRequestMethod(RequestMethods.GET);
        return builder.buildConnection();
    }

    @Override
    public final void onRequestDone(@NonNull Response response) {
        if (response.isErrorResponse()) {
            // The server error is rewrapped under the facets error code but keeps the original
            // message and body, so the listener sees one code for every failure of this step.
            listener.onError(new Response(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR,
                    response.getErrorMessage(),
                    response.getByteResponse()));
            return;
        }

        try {
            String content = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            Gson gson = new Gson();
            TrustedFacetsList list = gson.fromJson(content, TrustedFacetsList.class);

            // Gson returns null for an empty body, so the null check covers an empty response as
            // well as a JSON object with a missing or empty facets array.
            if (list == null || list.getTrustedFacets() == null || list.getTrustedFacets().isEmpty()) {
                listener.onError(new Response(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR,
                        "Received empty trusted facets list"));
                return;
            }

            listener.onTrustedFacetsReceived(list);
        }
        catch (JsonSyntaxException ex) {
            // Malformed JSON is reported with the parser's message instead of being thrown to the
            // caller.
            listener.onError(new Response(BBIdentityErrorCodes.FIDO_TRUSTED_FACETS_ERROR, ex.getMessage()));
        }
    }
}
