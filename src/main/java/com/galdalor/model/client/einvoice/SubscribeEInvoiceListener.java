/*
 * Receives the parsed subscribe response on success, or the failed Response when the subscribe
 * request errors.
 */
package com.galdalor.model.client.einvoice;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.einvoice.subscribe.SubscribeResponseItem;

public interface SubscribeEInvoiceListener {

    void onSuccess(SubscribeResponseItem subscribeEInvoiceResponse);

    void onError(Response response);
}
