/*
 * Callback pair for the cancel call: onSuccess gets the decoded response, and onError gets the raw
 * provider response.
 */
package com.galdalor.model.client.standingorder;

import com.galdalor.android.utils.net.response.Response;

public interface CancelNRTStandingOrderListener {
    void onSuccess(CancelNRTStandingOrderResponse response);

    void onError(Response error);
}
