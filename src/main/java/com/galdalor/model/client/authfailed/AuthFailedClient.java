/*
 * Fetches how many login attempts a user has left and hands the parsed result to a caller's
 * listener. authFailedForUser builds a GET request under the base URI and passes it to the data
 * provider. On success the body goes through the parser before AuthFailedListener.onSuccess is
 * called; on error the raw Response goes to onError. The base URI and data provider can be
 * replaced through the setters, and each request reads them when it is built.
 */
package com.galdalor.model.client.authfailed;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AuthFailedClient implements DBSClient {

    /**
     * Set once per instance; the two-argument constructor supplies a DefaultAuthFailedParser.
     */
    final DefaultAuthFailedParser authFailedParser;

    private DBSDataProvider dataProvider;

    private URI baseUri;

    public AuthFailedClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultAuthFailedParser());
    }

    public AuthFailedClient(DBSDataProvider dataProvider, URI baseUri, DefaultAuthFailedParser authFailedParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.authFailedParser = authFailedParser;
    }

    private Request buildRequest(String authFailedUrl) {
        // The java.net.URI is re-parsed as an Android Uri so that path segments can be appended,
        // e.g. base path /api and authFailedUrl "u1" give /api/u1/remaining-login-attempts.
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        builder.appendPath(authFailedUrl).appendPath("remaining-login-attempts");
        // A GET carries no body, so null is passed, and the headers come from a new getHeaders map
        // each time.
        return new Request(getHeaders(), null, "GET", builder.build().toString());
    }

    public void authFailedForUser(String authFailedUrl, final AuthFailedListener listener) {
        this.dataProvider.execute(buildRequest(authFailedUrl), new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // Parsing runs inside the success callback, so an exception from the parser is not
                // routed to listener.onError.
                listener.onSuccess(authFailedParser.parse(response.getStringResponse()));
            }
        });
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
     * A new map is built on every call, so a caller that changes the returned map does not affect
     * later requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void setBaseURI(@NotNull URI baseURI) {
        this.baseUri = baseURI;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
