/*
 * Deserializes a JSON array into a List of Currency using Gson.
 */
package com.galdalor.model.client.payment;

import androidx.annotation.NonNull;

import com.galdalor.model.client.payment.domen.Currency;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultCurrencyParser implements CurrencyParser {

  @NonNull
  @Override
  public List<Currency> parse(String value) {
    // The anonymous TypeToken subclass keeps the List<Currency> generic type, which type erasure
    // would otherwise lose.
    return new GsonBuilder().create().fromJson(value, new TypeToken<List<Currency>>() {
    }.getType());
  }
}
