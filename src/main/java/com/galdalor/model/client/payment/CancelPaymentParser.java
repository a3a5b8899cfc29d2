/*
 * Turns a cancel-payment response body string into a CancelPaymentResponseObject.
 */
package com.galdalor.model.client.payment;

import com.galdalor.model.client.payment.domen.CancelPaymentResponseObject;

public interface CancelPaymentParser {

  CancelPaymentResponseObject parse(String value);

}
