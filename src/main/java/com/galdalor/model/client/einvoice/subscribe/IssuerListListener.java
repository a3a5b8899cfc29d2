/*
 * Callback for an issuer list request: onSuccess receives the issuers, and onError receives the
 * failing response.
 */
package com.galdalor.model.client.einvoice.subscribe;

import com.galdalor.android.utils.net.response.Response;

import java.util.List;

public interface IssuerListListener {
    void onSuccess(List<IssuerItem> issuerList);

    void onError(Response response);
}
