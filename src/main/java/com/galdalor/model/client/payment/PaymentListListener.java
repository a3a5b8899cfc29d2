/*
 * Callback for a payment list request: onError gets the raw failing Response and onSuccess gets
 * the parsed items.
 */
package com.galdalor.model.client.payment;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.PaymentItem;

import java.util.List;

public interface PaymentListListener {

    void onError(Response collectionError);

    void onSuccess(List<PaymentItem> paymentItemList);
}
