/*
 * Fetches an insurance's funds list and premiums list from the backend and delivers the parsed
 * results through typed listeners. Each public getter builds a GET request under the base URI and
 * hands it to the data provider. On success it passes the response string to the injected
 * InsuranceParser before calling the listener, and failures reach the listener's onError as the
 * raw Response. The data provider can be null and must be set before either getter runs.
 */
package com.galdalor.model.client.insurances;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.insurances.model.DefaultInsuranceParser;
import com.galdalor.model.client.insurances.model.InsuranceFundsListListener;
import com.galdalor.model.client.insurances.model.InsuranceParser;
import com.galdalor.model.client.insurances.model.InsurancePremiumsListListener;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class InsuranceClient implements DBSClient {

    private static final String TAG = "InsuranceClient";
    private DBSDataProvider dataProvider;
    private URI baseUri;
    final InsuranceParser insuranceParser;

    /**
     * The data provider stays null here, so setDataProvider must be called before either fetch, or
     * the execute call throws a NullPointerException.
     */
    public InsuranceClient(URI baseUri) {
        this(null, baseUri, new DefaultInsuranceParser());
    }

    public InsuranceClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultInsuranceParser());
    }

    /**
     * Constructor the other two delegate to; they supply a DefaultInsuranceParser when no parser
     * is given.
     */
    public InsuranceClient(
        DBSDataProvider dataProvider,
        @NotNull URI baseUri,
        @NotNull InsuranceParser insuranceParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.insuranceParser = insuranceParser;
    }

    @Override
    public URI getBaseURI() {
        return this.baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return this.dataProvider;
    }

    /**
     * Built anew on each call, so one request's header map is never shared with another.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void setBaseURI(@NotNull URI baseUri) {
        this.baseUri = baseUri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    private Request buildFundsGetRequest(String insuranceId) {
        // Uri.Builder.appendPath encodes each segment, so an id of A 1 on a base path ending in v1
        // gives a path ending in v1/funds/A%201.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("funds");
        uriBuilder.appendPath(insuranceId);
        // The body is null because this GET carries no payload.
        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    /**
     * Same shape as the funds request, differing only in the premiums path segment.
     */
    private Request buildPremiumsGetRequest(String insuranceId) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("premiums");
        uriBuilder.appendPath(insuranceId);
        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    public void getInsuranceFundsList(@NotNull String insuranceId, @NotNull final InsuranceFundsListListener listener) {
        this.dataProvider.execute(buildFundsGetRequest(insuranceId), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // Only the body string is parsed; the status and headers of the success response
                // are not passed on.
                listener.onSuccess(insuranceParser.parseFundsList(response.getStringResponse()));
            }
        });
    }

    /**
     * Mirrors getInsuranceFundsList, using the premiums URL and parsePremiumsList instead.
     */
    public void getInsurancePremiumsList(@NotNull String insuranceId, @NotNull final InsurancePremiumsListListener listener) {
        this.dataProvider.execute(buildPremiumsGetRequest(insuranceId), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(insuranceParser.parsePremiumsList(response.getStringResponse()));
            }
        });
    }
}
