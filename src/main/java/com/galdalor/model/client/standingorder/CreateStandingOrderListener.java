/*
 * Callback pair for creating a standing order: onSuccess gets the decoded create response, and
 * onError gets the raw provider response.
 */
package com.galdalor.model.client.standingorder;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.CreateStandingOrderResponse;

public interface CreateStandingOrderListener {

    void onSuccess(CreateStandingOrderResponse response);

    void onError(Response error);
}
