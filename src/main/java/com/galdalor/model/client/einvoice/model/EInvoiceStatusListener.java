/*
 * Callback for a status request: onSuccess gets the status item, and onError gets the failed
 * response.
 */
package com.galdalor.model.client.einvoice.model;

import com.galdalor.android.utils.net.response.Response;

public interface EInvoiceStatusListener {
    void onSuccess(EInvoiceStatusItem eInvoiceStatusItem);

    void onError(Response response);
}
