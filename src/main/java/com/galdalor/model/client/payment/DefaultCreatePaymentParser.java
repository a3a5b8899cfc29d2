/*
 * Deserializes a create-payment JSON body with Gson and lets any parse exception propagate to the
 * caller.
 */
package com.galdalor.model.client.payment;

import androidx.annotation.NonNull;

import com.galdalor.model.client.payment.domen.CreatePaymentResponse;
import com.google.gson.Gson;

public final class DefaultCreatePaymentParser implements CreatePaymentParser {

  @NonNull
  @Override
  public CreatePaymentResponse parse(String value) {
    return new Gson().fromJson(value, CreatePaymentResponse.class);
  }
}
