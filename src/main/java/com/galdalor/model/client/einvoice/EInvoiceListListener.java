/*
 * Receives the parsed e-invoice list on success, or the failed Response on error.
 */
package com.galdalor.model.client.einvoice;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.einvoice.model.EInvoice;

import java.util.List;

public interface EInvoiceListListener {

    void onSuccess(List<EInvoice> eInvoices);

    void onError(Response response);
}
