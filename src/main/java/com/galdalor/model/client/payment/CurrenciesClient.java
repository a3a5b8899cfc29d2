/*
 * Requests the retail exchange currency list through a DBSDataProvider and delivers it to an
 * optional CurrencyListener. getCurrenciesList sends a GET to the base URI with
 * isOnRetailExchangeList=true. On success it passes the response body through the CurrencyParser
 * before calling the listener, and on error it passes the raw Response through. The provider may
 * start out null, so it must be set before getCurrenciesList is called.
 */
package com.galdalor.model.client.payment;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.Currency;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

public class CurrenciesClient implements DBSClient {

  @Getter
  @Setter
  private URI baseURI;

  @Getter
  @Setter
  private DBSDataProvider dataProvider;

  /**
   * Defaults to DefaultCurrencyParser unless the three-argument constructor supplies a parser.
   */
  final CurrencyParser currenciesParser;

  /**
   * Leaves the provider null, so setDataProvider must be called before fetching.
   */
  public CurrenciesClient(final URI baseURI) {
    this(null, baseURI, new DefaultCurrencyParser());
  }

  public CurrenciesClient(@Nullable final DBSDataProvider dataProvider, final URI baseURI) {
    this(dataProvider, baseURI, new DefaultCurrencyParser());
  }

  public CurrenciesClient(@Nullable final DBSDataProvider dataProvider, final URI baseURI,
      final CurrencyParser currencyParser) {
    this.dataProvider = dataProvider;
    this.baseURI = baseURI;
    this.currenciesParser = currencyParser;
  }

  /**
   * A null listener is allowed. The request still runs, but its outcome is dropped and the body is
   * never parsed.
   */
  public void getCurrenciesList(@Nullable final CurrencyListener listener) {
    dataProvider.execute(buildRequest(), new DBSDataProviderListener() {
      @Override
      public void onError(@NotNull final Response response) {
        if (listener != null) {
          listener.onError(response);
        }
      }

      @Override
      public void onSuccess(@NotNull final Response response) {
        if (listener != null) {
          List<Currency> currencies = currenciesParser.parse(response.getStringResponse());
          listener.onSuccess(currencies);
        }
      }
    });
  }

  public Map<String, String> getHeaders() {
    final Map<String, String> headers = new HashMap<>();
    headers.put("Content-Type", "application/json");
    return headers;
  }

  /**
   * The query parameter is added to whatever path and query the base URI already holds.
   */
  private Request buildRequest() {
    final Uri.Builder builder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon()
        .appendQueryParameter("isOnRetailExchangeList", "true");
    return new Request(getHeaders(), null, "GET", builder.build().toString());
  }
}
