/*
 * Asks the server, with one GET, which kind of payment order fits a given request and hands the
 * parsed PaymentTypeOrderResponse to a listener. The request's fields are normalised into query
 * parameters and the shared DBSDataProvider executes the call.
 * DefaultValidatePaymentTypeOrderParser turns the success body into the result, while errors reach
 * the listener untouched.
 */
package com.galdalor.model.client.payment;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderRequest;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PaymentTypeOrderClient implements DBSClient {

    private DBSDataProvider dataProvider;
    private URI baseUri;

    final DefaultValidatePaymentTypeOrderParser validatePaymentTypeOrderParser;


    public PaymentTypeOrderClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultValidatePaymentTypeOrderParser());
    }


    public PaymentTypeOrderClient(DBSDataProvider dataProvider,
                                  URI baseUri,
                                  DefaultValidatePaymentTypeOrderParser validatePaymentTypeOrderParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.validatePaymentTypeOrderParser = validatePaymentTypeOrderParser;
    }

    /**
     * Builds the query from the request after normalising the account and the currency. getAmount
     * must not be null, because toString is called on it directly.
     */
    private Request buildValidatePaymentRequest(PaymentTypeOrderRequest request) {
        // A null account is sent as an empty creditorAccount parameter; otherwise every space is
        // removed, so "AB12 34 56" becomes "AB123456".
        String creditorAccount = "";
        if (request.getCreditorAccount() != null) {
            creditorAccount = request.getCreditorAccount().replaceAll(" ", "");
        }
        // Falls back to EUR when the currency, its code, or the code's text is null or empty.
        String currency = "EUR";
        if (request.getCurrency() != null && request.getCurrency().getCode() != null && !request.getCurrency().getCode().isEmpty()) {
            currency = request.getCurrency().getCode();
        }

        // Each value is URL-encoded by appendQueryParameter. String.valueOf renders the
        // standing-order flag as text such as "true".
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon()
                .appendQueryParameter("language", request.getLanguage())
                .appendQueryParameter("creditorAccount", creditorAccount)
                .appendQueryParameter("amount", request.getAmount().toString())
                .appendQueryParameter("currency", currency)
                .appendQueryParameter("isStandingOrder", String.valueOf(request.getIsStandingOrder()));

        // A GET with the JSON Content-Type header and no body.
        return new Request(getHeaders(), null, "GET", builder.build().toString());
    }


    @Override
    public URI getBaseURI() {
        return this.baseUri;
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        this.baseUri = uri;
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
     * Returns a fresh map per call, so a caller's changes never carry over to the next request.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Builds the query, executes it, and gives the listener either the parsed result or the raw
     * error Response.
     */
    public void getPaymentTypeOrder(final PaymentTypeOrderRequest paymentRequest, final PaymentOrderTypeListener listener) {
        dataProvider.execute(
                buildValidatePaymentRequest(paymentRequest),
                new DBSDataProviderListener() {
                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(validatePaymentTypeOrderParser.parse(response.getStringResponse()));
                    }
                });

    }
}
