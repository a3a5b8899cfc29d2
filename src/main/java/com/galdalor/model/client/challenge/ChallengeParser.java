/*
 * Turns a payment submission response body into a SubmitPaymentResponse object.
 */
package com.galdalor.model.client.challenge;

import com.galdalor.model.client.challenge.model.SubmitPaymentResponse;

public interface ChallengeParser {

    SubmitPaymentResponse parseItem(String response);

}
