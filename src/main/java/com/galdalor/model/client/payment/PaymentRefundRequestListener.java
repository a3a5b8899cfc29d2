/*
 * Callback for a refund request: success carries no data and failure carries the raw Response.
 */
package com.galdalor.model.client.payment;

import com.galdalor.android.utils.net.response.Response;

public interface PaymentRefundRequestListener {

    void onError(Response collectionError);

    void onSuccess();
}
