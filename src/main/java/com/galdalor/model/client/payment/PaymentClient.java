/*
 * Sends payment requests through a shared DBSDataProvider, each built on the base URI: listing,
 * validating, creating and cancelling payments, and fetching currencies. Every public method
 * builds a Request with a private helper and executes it. On success it passes the response body
 * to the parser injected for that operation; errors go to the listener unchanged. The provider and
 * base URI can be replaced through the DBSClient setters and are read again for each request,
 * while the parsers stay fixed after construction.
 */
package com.galdalor.model.client.payment;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.client.payment.domen.Version;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PaymentClient implements DBSClient {

    private DBSDataProvider dataProvider;
    private URI baseUri;
    /**
     * HTML escaping is off, so characters such as <, > and & are written as they are in JSON
     * bodies instead of as unicode escapes. Used for the create and validate bodies.
     */
    private final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    final DefaultValidatePaymentParser validatePaymentParser;

    final DefaultCreatePaymentParser createPaymentParser;

    final DefaultCurrencyParser currencyParser;

    final PaymentListParser paymentListParser;

    final CancelPaymentParser cancelPaymentParser;


    /**
     * Wires in the default parser for each operation; the longer constructor lets each one be
     * replaced.
     */
    public PaymentClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultValidatePaymentParser(), new DefaultCreatePaymentParser(), new DefaultCurrencyParser(), new DefaultPaymentListParser(), new DefaultCancelPaymentParser());
    }


    public PaymentClient(DBSDataProvider dataProvider,
                         URI baseUri,
                         DefaultValidatePaymentParser validatePaymentParser,
                         DefaultCreatePaymentParser createPaymentParser,
                         DefaultCurrencyParser currencyParser, PaymentListParser paymentListParser,
                         CancelPaymentParser cancelPaymentParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.validatePaymentParser = validatePaymentParser;
        this.createPaymentParser = createPaymentParser;
        this.currencyParser = currencyParser;
        this.paymentListParser = paymentListParser;
        this.cancelPaymentParser = cancelPaymentParser;
    }

    /**
     * PUTs to base/ext/{id} with the JSON body {"id": id}. appendPath percent-encodes the id, so
     * an id containing a slash stays a single path segment.
     */
    private Request buildCreateRequest(String id) {
        Map<String, String> body = new HashMap<>();
        body.put("id", id);
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon()
                .appendPath("ext")
                .appendPath(id);

        return new Request(getHeaders(), gson.toJson(body), "PUT", builder.build().toString());
    }

    /**
     * GET to base/currencies. The JSON Content-Type header is sent even though the request has no
     * body.
     */
    private Request buildCurrencyRequest() {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon()
                .appendPath("currencies");

        return new Request(getHeaders(), null, "GET", builder.build().toString());
    }

    /**
     * Turns every map entry into a query parameter, in the map's iteration order; an empty map
     * yields the bare base URI. No headers are sent.
     */
    private Request buildRequest(Map<String, String> map) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return new Request(null, null, "GET", builder.build().toString());
    }

    /**
     * POSTs to base/{itemId}/cancel. The int version is wrapped in a Version as a string, so 3 is
     * sent as "3", and FormatterJSON produces the body in place of the class's Gson.
     */
    private Request buildRequestCancelPayment(String itemId, int version) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon()
                .appendPath(itemId)
                .appendPath("cancel");
        Version versionPayment = new Version(String.valueOf(version));
        FormatterJSON formatterJSON = new FormatterJSON(versionPayment);
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", builder.build().toString());
    }

    /**
     * POSTs the whole InitiatePaymentRequest as JSON to base/validate, using the non-escaping
     * Gson.
     */
    private Request buildValidatePaymentRequest(InitiatePaymentRequest paymentRequest) {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon()
                .appendPath("validate");

        return new Request(getHeaders(), gson.toJson(paymentRequest), "POST", builder.build().toString());
    }


    /**
     * The version supplied by the caller goes into the cancel body. The success body is parsed by
     * cancelPaymentParser.
     */
    public void cancelPayment(String itemId, int version, final CancelPaymentListener listener) {
        dataProvider.execute(
                buildRequestCancelPayment(itemId, version),
                new DBSDataProviderListener() {
                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(cancelPaymentParser.parse(response.getStringResponse()));
                    }
                });
    }

    /**
     * Sends the PUT built from idPayment; the success body is turned into the listener's result by
     * createPaymentParser.
     */
    public void createPaymentOrder(String idPayment, final CreatePaymentListener listener) {
        dataProvider.execute(
                buildCreateRequest(idPayment),
                new DBSDataProviderListener() {

                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(createPaymentParser.parse(response.getStringResponse()));
                    }
                });
    }

    @Override
    public URI getBaseURI() {
        return this.baseUri;
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        this.baseUri = uri;
    }

    /**
     * Fetches currencies and passes the body parsed by currencyParser to the listener.
     */
    public void getCurrencyList(final CurrencyListener listener) {
        dataProvider.execute(
                buildCurrencyRequest(),
                new DBSDataProviderListener() {

                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(currencyParser.parse(response.getStringResponse()));
                    }
                });
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return this.dataProvider;
    }

    @Override
    public void setDataProvider(DBSDataProvider dbsDataProvider) {
        this.dataProvider = dbsDataProvider;
    }

    /**
     * Returns a fresh map per call, so callers may modify it without affecting other requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * The filter item supplies its own map of query parameters through getFilterMapForPayments,
     * whereas PastPaymentListClient builds its parameters field by field.
     */
    public void getPaymentList(FilterQueryItem filterQueryItem, final PaymentListListener listener) {
        dataProvider.execute(
                buildRequest(filterQueryItem.getFilterMapForPayments()),
                new DBSDataProviderListener() {

                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(paymentListParser.parse(response.getStringResponse()));

                    }
                });
    }


    /**
     * Validates a payment before creation. validatePaymentParser converts the success body into
     * the listener's result.
     */
    public void validatePaymentItem(InitiatePaymentRequest paymentRequest, final ValidatePaymentListener listener) {
        dataProvider.execute(
                buildValidatePaymentRequest(paymentRequest),
                new DBSDataProviderListener() {
                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(validatePaymentParser.parse(response.getStringResponse()));
                    }
                });
    }
}
