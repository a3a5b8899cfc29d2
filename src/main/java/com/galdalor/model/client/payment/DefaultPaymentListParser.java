/*
 * Parses payment JSON with Gson, either as an array of PaymentItem or as a single item.
 */
package com.galdalor.model.client.payment;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultPaymentListParser implements PaymentListParser {

  @NonNull
  @Override
  public List<PaymentItem> parse(String value) {
    // Parse exceptions propagate from this method, unlike parseSinge.
    return new GsonBuilder().create().fromJson(value, new TypeToken<List<PaymentItem>>() {
    }.getType());
  }

  @Override
  public PaymentItem parseSinge(final String value) {
    // Stays null when Gson throws. The exception is logged and swallowed, so callers get null
    // instead of an error.
    PaymentItem paymentItem = null;
    try {
      Gson gson = new GsonBuilder().create();
      paymentItem = gson.fromJson(value, PaymentItem.class);
    } catch (Exception exception) {
      BBLogger.error(DefaultPaymentListParser.class.getSimpleName(), exception);
    }
    return paymentItem;
  }

}
