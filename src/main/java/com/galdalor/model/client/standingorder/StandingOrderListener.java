/*
 * Callback pair shared by listing and cancelling standing orders: onSuccess gets the decoded
 * payment items, and onError gets the raw response.
 */
package com.galdalor.model.client.standingorder;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.PaymentItem;

import java.util.List;

public interface StandingOrderListener {
    void onSuccess(List<PaymentItem> items);

    void onError(Response error);
}
