package com.galdalor.android.client.paymentorder.listeners;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface DeleteIdentifiedPaymentOrderListener {

    void onSuccess(boolean deleted);

    void onError(Response response);
}
