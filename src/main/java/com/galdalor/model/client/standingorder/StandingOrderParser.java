package com.galdalor.model.client.standingorder;

import com.galdalor.model.client.payment.domen.CreateStandingOrderResponse;
import com.galdalor.model.client.payment.domen.PaymentItem;

import java.util.List;

/**
 * Each method turns one raw success body into its result type for StandingOrderClient.
 */
public interface StandingOrderParser {

    /**
     * Expects a JSON array of payment items.
     */
    List<PaymentItem> parse(String response);

    /**
     * Expects a single JSON object.
     */
    PaymentItem parseSingle(String response);

    /**
     * Parse submit payment response to CreateStandingOrderResponse.
     *
     * @param response the server Response.
     * @return a {@code CreateStandingOrderResponse}.
     */
    CreateStandingOrderResponse createStandingOrderResponse(String response);

    /**
     * Parse cancelNRTStandingOrderResponse result to CancelNRTStandingOrderResponse.
     *
     * @param response the server Response.
     * @return a {@code CancelNRTStandingOrderResponse}.
     */
    CancelNRTStandingOrderResponse cancelNRTStandingOrderResponse(String response);
}
