package com.galdalor.android.client.paymentorder.listeners;

import com.galdalor.android.client.paymentorder.dto.PaymentOrdersPostResponse;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface PaymentsListener {

    void onSuccess(PaymentOrdersPostResponse response);

    void onError(Response response);
}
