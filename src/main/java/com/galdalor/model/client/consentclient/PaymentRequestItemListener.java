/*
 * Receives a parsed payment request on success, or the failing response on error.
 */
package com.galdalor.model.client.consentclient;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.consentclient.model.payment.PaymentRequest;

public interface PaymentRequestItemListener {

    void onSuccess(PaymentRequest paymentRequest);

    void onError(Response error);

}
