/*
 * Deserializes a payment validation JSON body into an InitiatePaymentResponse with Gson and does
 * not catch parse exceptions.
 */
package com.galdalor.model.client.payment;

import androidx.annotation.NonNull;

import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;
import com.google.gson.Gson;

public final class DefaultValidatePaymentParser implements ValidatePaymentParser {

  @NonNull
  @Override
  public InitiatePaymentResponse parse(String value) {
    return new Gson().fromJson(value, InitiatePaymentResponse.class);
  }
}
