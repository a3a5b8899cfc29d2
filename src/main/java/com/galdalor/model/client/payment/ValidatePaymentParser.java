package com.galdalor.model.client.payment;

import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;

/**
 * Parser for initiate payment response.
 */
public interface ValidatePaymentParser {

    /**
     * Turns the raw response body into an InitiatePaymentResponse.
     */
    InitiatePaymentResponse parse(String response);
}
