package com.galdalor.model.client.payment;

import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;

/**
 * Parser for payment type order response.
 */
public interface ValidatePaymentTypeOrderParser {

    /**
     * Turns the raw response body into a PaymentTypeOrderResponse.
     */
    PaymentTypeOrderResponse parse(String src);
}
