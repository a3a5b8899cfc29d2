/*
 * Converts a create-payment response body string into a CreatePaymentResponse.
 */
package com.galdalor.model.client.payment;

import com.galdalor.model.client.payment.domen.CreatePaymentResponse;

public interface CreatePaymentParser {

  CreatePaymentResponse parse(String value);
}
