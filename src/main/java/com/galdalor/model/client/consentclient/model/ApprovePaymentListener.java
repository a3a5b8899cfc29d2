/*
 * Callback for a payment approval: onSuccess receives an ApprovePaymentResponse and onError
 * receives a Response.
 */
package com.galdalor.model.client.consentclient.model;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.consentclient.model.payment.approve.ApprovePaymentResponse;

public interface ApprovePaymentListener
{
    void onError(Response response);

    void onSuccess(ApprovePaymentResponse response);
}
