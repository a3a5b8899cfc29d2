/*
 * Registers a device push token with the backend by POSTing a JSON body to the push-tokens path
 * under the base URI. pushTokens builds the Request, hands it to the DBSDataProvider and relays
 * the outcome to a PushTokensListener, passing only the status code on success. The base URI and
 * the provider can be replaced through the DBSClient setters. Both are read when each request is
 * built or sent, so changes apply to later calls.
 */
package com.galdalor.model.client.devicesService;

import java.util.HashMap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.devicesService.model.PushTokensListener;
import com.galdalor.model.client.devicesService.model.PushTokensRequest;
import com.galdalor.model.util.FormatterJSON;

import java.net.URI;
import java.util.Map;


import org.jetbrains.annotations.NotNull;

public class DevicesServiceClient implements DBSClient {

    private final static String TAG = "DevicesServiceClient";
    private DBSDataProvider dataProvider;
    private URI baseUri;

    /**
     * Leaves the data provider null, so setDataProvider must run before pushTokens, or execute is
     * called on null.
     */
    public DevicesServiceClient(URI baseUri) {
        this(null, baseUri);
    }

    public DevicesServiceClient(DBSDataProvider dataProvider, URI baseUri) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
    }

    private Request buildCreatePushTokenRequest(PushTokensRequest pushTokensRequest) {
        // Read through the getter at build time, so a later setBaseURI affects the next request.
        // For a base path /api, the URL ends in /api/push-tokens.
        URI baseUri = getBaseURI();
        Uri uri = Uri.parse(baseUri.toString());
        Uri.Builder builder = uri.buildUpon();
        builder.appendPath("push-tokens");

        FormatterJSON formatterJSON = new FormatterJSON(pushTokensRequest);
        String absoluteUrl = builder.build().toString();

        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", absoluteUrl);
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
     * Builds a new map on each call, so a caller can change the returned map without affecting
     * later requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        return headers;
    }

    public void pushTokens(@NonNull PushTokensRequest pushTokensRequest, @NonNull final PushTokensListener listener) {
        Request request = buildCreatePushTokenRequest(pushTokensRequest);

        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // Only the HTTP status code is passed on; the response body is discarded.
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        baseUri = uri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
