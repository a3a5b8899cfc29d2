package com.galdalor.android.client.paymentorder.listeners;

import com.galdalor.android.client.paymentorder.dto.IdentifiedPaymentOrder;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface IdentifiedPaymentOrderListener {

    void onSuccess(List<IdentifiedPaymentOrder> orders);

    void onError(Response response);
}
