/*
 * Converts response body text from the consent service into models: an approve-payment result, one
 * consent, a consent list, or a payment request, and ConsentClient calls it only for successful
 * replies.
 */
package com.galdalor.model.client.consentclient;

import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.client.consentclient.model.payment.PaymentRequest;
import com.galdalor.model.client.consentclient.model.payment.approve.ApprovePaymentResponse;

import java.util.List;

public interface ConsentParser {

    ApprovePaymentResponse parseApprovePaymentResponse(String responseText);

    ConsentItem parseItem(String responseText);

    List<ConsentItem> parseList(String responseText);

    PaymentRequest parsePaymentRequestItem(String responseText);

}
