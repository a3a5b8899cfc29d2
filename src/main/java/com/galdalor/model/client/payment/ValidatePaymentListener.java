package com.galdalor.model.client.payment;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;

/**
 * Listener to initiate payment request.
 */
public interface ValidatePaymentListener {
    /**
     * Called for each successful corresponding initiate payment request.
     */
    void onSuccess(InitiatePaymentResponse accounts);

    /**
     * Called when an error has occurred that needs to be handled.
     */

    void onError(Response response);
}
