package com.galdalor.android.client.paymentorder.listeners;

import com.galdalor.android.client.paymentorder.dto.CancelResponse;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface CancelIdentifiedPaymentOrderListener {

    void onSuccess(CancelResponse response);

    void onError(Response response);
}
