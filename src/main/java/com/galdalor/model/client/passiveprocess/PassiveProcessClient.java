/*
 * Fetches savings-account and term-deposit data by sending GET requests through a DBSDataProvider
 * and handing each outcome to a PassiveProcessListener. Each fetch method builds its request from
 * the current baseURI, appends one fixed path segment and adds the JSON content-type header. It
 * then passes the request to the provider with an anonymous listener that forwards onError and
 * onSuccess unchanged. The base URI and the provider are mutable, so a setter call affects only
 * requests built after it.
 */
package com.galdalor.model.client.passiveprocess;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

@Getter
@Setter
public class PassiveProcessClient implements DBSClient {

  /**
   * Each constant is a single path segment appended to the base URI, so a base ending in /api
   * gives .../api/term-deposit or .../api/savings-account.
   */
  private static final String TERM_DEPOSIT = "term-deposit";
  private static final String SAVINGS_ACCOUNT = "savings-account";

  private URI baseURI;
  private DBSDataProvider dataProvider;

  public PassiveProcessClient(final DBSDataProvider dataProvider, final URI baseUri) {
    this.dataProvider = dataProvider;
    this.baseURI = baseUri;
  }

  /**
   * The Response reaches the listener unparsed in both outcomes, so the caller does its own
   * parsing.
   */
  public void getSavingsAccount(final PassiveProcessListener listener) {
    dataProvider.execute(buildGetSavingsAccountRequest(),
        new DBSDataProviderListener() {

          @Override
          public void onError(@NotNull final Response response) {
            listener.onError(response);
          }

          @Override
          public void onSuccess(@NotNull final Response response) {
            listener.onSuccess(response);
          }
        });
  }

  public void getTermDeposit(final PassiveProcessListener listener) {
    dataProvider.execute(buildGetTermdepositRequest(),
        new DBSDataProviderListener() {

          @Override
          public void onError(@NotNull final Response response) {
            listener.onError(response);
          }

          @Override
          public void onSuccess(@NotNull final Response response) {
            listener.onSuccess(response);
          }
        });
  }

  /**
   * A new map is built on every call, so a caller that adds entries to one request's headers does
   * not change later requests.
   */
  public Map<String, String> getHeaders() {
    final Map<String, String> headers = new HashMap<>();
    headers.put("Content-Type", "application/json");
    return headers;
  }

  /**
   * Throws NullPointerException at once if baseURI is null. The java.net.URI is converted to
   * android.net.Uri so that Uri.Builder can append the encoded path segment.
   */
  private Request buildGetSavingsAccountRequest() {
    final Uri.Builder builder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
    builder.appendPath(SAVINGS_ACCOUNT);
    return new Request(getHeaders(), null, "GET", builder.build().toString());
  }

  private Request buildGetTermdepositRequest() {
    final Uri.Builder builder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
    builder.appendPath(TERM_DEPOSIT);
    return new Request(getHeaders(), null, "GET", builder.build().toString());
  }

  /**
   * Declared by DBSClient. Because this method exists, Lombok generates no setter for baseURI.
   */
  @Override
  public void setBaseURI(@NotNull URI uri) {
    this.baseURI = uri;
  }
}
