/*
 * Deserializes a cancel-payment JSON body with Gson.
 */
package com.galdalor.model.client.payment;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.client.payment.domen.CancelPaymentResponseObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class DefaultCancelPaymentParser implements CancelPaymentParser {

  @Override
  public CancelPaymentResponseObject parse(String value) {
    // Stays null when Gson throws. The exception is logged and not rethrown, so callers must
    // handle a null result.
    CancelPaymentResponseObject responseObject = null;
    try {
      Gson gson = new GsonBuilder().create();
      responseObject = gson.fromJson(value, CancelPaymentResponseObject.class);
    } catch (Exception exception) {
      BBLogger.error(DefaultCancelPaymentParser.class.getSimpleName(), exception);
    }
    return responseObject;
  }
}
