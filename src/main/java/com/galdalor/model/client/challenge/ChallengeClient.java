/*
 * Sends a payment challenge answer to the server and reports the parsed outcome. sendToken
 * serializes the request with Gson and posts it as JSON to the base URI with no extra path. The
 * data provider gets a callback that parses the success body through the injected ChallengeParser
 * before calling the ChallengeListener, while error responses reach the listener unparsed. The
 * base URI and data provider can be replaced through setters and are read when each request is
 * built.
 */
package com.galdalor.model.client.challenge;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.challenge.model.SubmitPaymentRequest;
import com.galdalor.model.client.challenge.model.SubmitPaymentResponse;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ChallengeClient implements DBSClient {

    /**
     * Replaceable through the three-argument constructor; the two-argument constructor uses the
     * Gson-backed default.
     */
    final ChallengeParser challengeParser;
    private URI baseUri;

    private DBSDataProvider dataProvider;

    public ChallengeClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultChallengeParser());
    }

    public ChallengeClient(DBSDataProvider dataProvider,
                           URI baseUri,
                           ChallengeParser challengeParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.challengeParser = challengeParser;
    }

    public void sendToken(final SubmitPaymentRequest submitPaymentRequest,
                          final ChallengeListener challengeListener) {

        Request request = buildRequest(submitPaymentRequest);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // With the default parser, an empty or null body string gives a null
                // SubmitPaymentResponse, which is passed to the listener as is.
                SubmitPaymentResponse submitPaymentResponse = challengeParser.parseItem(response.getStringResponse());
                challengeListener.onSuccess(submitPaymentResponse);
            }

            @Override
            public void onError(@NotNull Response response) {
                challengeListener.onError(response);
            }
        });
    }

    private Request buildRequest(SubmitPaymentRequest submitPaymentRequest) {
        // Nothing is appended, so the POST targets the base URI itself; URI.create throws
        // IllegalArgumentException if the rebuilt string is invalid.
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        // Gson writes each field under its field name and, by default, leaves out null fields.
        String json = new Gson().toJson(submitPaymentRequest);
        return new Request(getHeaders(), json, "POST", URI.create(builder.build().toString()));
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * A new map on each call, so a caller changing it does not affect other requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        this.baseUri = uri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
