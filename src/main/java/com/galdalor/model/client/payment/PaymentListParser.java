/*
 * Converts JSON into a list of PaymentItem, or into one item through parseSinge.
 */
package com.galdalor.model.client.payment;

import com.galdalor.model.client.payment.domen.PaymentItem;

import java.util.List;

public interface PaymentListParser {
    List<PaymentItem> parse(String json);

    PaymentItem parseSinge(String json);
}
