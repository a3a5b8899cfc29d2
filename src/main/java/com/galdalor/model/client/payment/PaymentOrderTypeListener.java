/*
 * Callback for a payment order type lookup, which receives either the failing Response or the
 * parsed PaymentTypeOrderResponse.
 */
package com.galdalor.model.client.payment;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;

public interface PaymentOrderTypeListener {

    void onError(Response collectionError);

    void onSuccess(PaymentTypeOrderResponse orderResponse);
}
