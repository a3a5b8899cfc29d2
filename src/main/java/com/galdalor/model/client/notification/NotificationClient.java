/*
 * Fetches a notification model over HTTP. getNotificationCount builds a GET request from the
 * current base URI with a JSON content-type header and hands it to the data provider. It then
 * turns the provider's callbacks into NotificationListener calls, parsing the body on success. The
 * base URI and provider can be replaced through the DBSClient setters and are read again for each
 * request, so a change affects only later calls.
 */
package com.galdalor.model.client.notification;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.notification.model.NotificationModel;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class NotificationClient implements DBSClient {

    private DBSDataProvider dataProvider;
    /**
     * Package-private and final; the two-argument constructor fills it with a
     * DefaultNotificationParser.
     */
    final NotificationParser notificationParser;
    private URI baseUri;

    public NotificationClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultNotificationParser());
    }

    public NotificationClient(DBSDataProvider dataProvider, URI baseUri, NotificationParser notificationParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.notificationParser = notificationParser;
    }

    /**
     * Throws NullPointerException when no base URI is set, before anything reaches the provider.
     * The java.net.URI is parsed again as an Android Uri and rebuilt without changes, so the
     * request URL is the base URI's string form.
     */
    private Request buildRequest() {
        URI baseURI = getBaseURI();
        Objects.requireNonNull(baseURI);
        Uri.Builder uriBuilder = Uri.parse(baseURI.toString())
                .buildUpon();

        return new Request(getHeaders(), null, "GET", uriBuilder.build().toString());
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
     * Builds a new map on every call, so a caller that changes the returned map cannot alter later
     * requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * buildRequest runs on the caller's thread before execute, so a missing base URI throws here
     * and the listener is never called. The provider is read from the field, not through
     * getDataProvider().
     */
    public void getNotificationCount(final NotificationListener listener) {
        dataProvider.execute(buildRequest(), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // Parsing runs inside the provider's success callback. A parse exception is caught
                // there and routed to listener.onError with the same response; an exception from
                // listener.onSuccess itself is not.
                final NotificationModel model;
                try {
                    model = notificationParser.parse(response.getStringResponse());
                } catch (RuntimeException e) {
                    listener.onError(response);
                    return;
                }
                listener.onSuccess(model);
            }
        });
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
