/*
 * Deserializes a payment type order validation body into a PaymentTypeOrderResponse with Gson and
 * does not catch parse exceptions.
 */
package com.galdalor.model.client.payment;

import androidx.annotation.NonNull;

import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;
import com.google.gson.Gson;

public final class DefaultValidatePaymentTypeOrderParser implements ValidatePaymentTypeOrderParser {

  @NonNull
  @Override
  public PaymentTypeOrderResponse parse(String value) {
    return new Gson().fromJson(value, PaymentTypeOrderResponse.class);
  }
}
