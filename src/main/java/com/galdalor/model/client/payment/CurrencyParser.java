/*
 * Converts a currency list response body into a list of Currency objects.
 */
package com.galdalor.model.client.payment;

import com.galdalor.model.client.payment.domen.Currency;

import java.util.List;

public interface CurrencyParser {

  List<Currency> parse(String value);
}
