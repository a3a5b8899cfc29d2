/*
 * Receives the parsed currencies after a successful list request, or the raw Response when it
 * fails.
 */
package com.galdalor.model.client.payment;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.Currency;

import java.util.List;

public interface CurrencyListener {

  void onSuccess(List<Currency> currencies);

  void onError(Response response);
}
