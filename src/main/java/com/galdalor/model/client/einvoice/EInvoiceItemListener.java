/*
 * Receives one parsed e-invoice on success, or the failed Response on error.
 */
package com.galdalor.model.client.einvoice;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.einvoice.model.EInvoice;

public interface EInvoiceItemListener {

    void onSuccess(EInvoice eInvoice);

    void onError(Response response);
}
