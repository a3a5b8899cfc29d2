/*
 * Sends one standing-challenge request and hands the decoded result to a caller-supplied listener.
 * sendToken serialises the request body to JSON with Gson and wraps it in a POST Request to the
 * current base URI with a JSON content-type header. It then passes the Request to the data
 * provider, whose success callback runs the response text through the parser, while errors reach
 * the listener unchanged. The base URI and data provider can be replaced through their setters, so
 * each call uses whatever values are set when sendToken runs.
 */
package com.galdalor.model.client.standingchallenge.challenge;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.standingchallenge.challenge.model.TransactionRequestStandingChallenge;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class StandingChallengeClient implements DBSClient {

    private DBSDataProvider dataProvider;
    private URI baseUri;
    final StandingChallengeParser challengeParser;

    /**
     * Fixes the parser to DefaultStandingChallengeParser, so responses are decoded by Gson field
     * names.
     */
    public StandingChallengeClient(DBSDataProvider dataProvider, URI serviceEndpoint) {
        this(dataProvider, serviceEndpoint, new DefaultStandingChallengeParser());
    }

    public StandingChallengeClient(DBSDataProvider dataProvider, URI baseUri, StandingChallengeParser challengeParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.challengeParser = challengeParser;
    }

    private Request buildRequest(TransactionRequestStandingChallenge body) {
        // The Uri round trip adds no path or query here, so the request goes to the base URI as
        // set; requireNonNull throws a NullPointerException if no base URI has been set.
        Uri.Builder uriBuilder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
        return new Request(getHeaders(), new Gson().toJson(body), "POST", URI.create(uriBuilder.build().toString()));

    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * The data provider must be set before this call, otherwise dataProvider.execute throws a
     * NullPointerException.
     */
    public void sendToken(TransactionRequestStandingChallenge body, final StandingChallengeListener listener) {
        dataProvider.execute(buildRequest(body), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // Parsing runs inside the success callback, so with the default parser a body Gson
                // cannot read throws here instead of reaching listener.onError.
                listener.onSuccess(challengeParser.parseItem(response.getStringResponse()));
            }
        });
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
