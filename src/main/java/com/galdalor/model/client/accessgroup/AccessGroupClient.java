/*
 * Client for the service-agreement endpoints of the backend. getAccessGroup sends a GET for the
 * agreement list through the data provider and hands the JSON body to a parser. selectUserContext
 * POSTs a JSON-serialised request and reports only the status code. Both methods build request
 * URLs from the current base URI, so setBaseURI affects every request made afterwards.
 */
package com.galdalor.model.client.accessgroup;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.accessgroup.domain.SelectUserContextListener;
import com.galdalor.model.client.accessgroup.domain.SelectUserContextRequest;
import com.galdalor.model.util.FormatterJSON;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AccessGroupClient implements DBSClient {

    /**
     * Injected through the three-argument constructor so another parser can be supplied; the
     * two-argument form uses the default one.
     */
    final DefaultAccessGroupParser accessGroupParser;

    private URI baseUri;

    private DBSDataProvider dataProvider;

    public AccessGroupClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultAccessGroupParser());
    }

    public AccessGroupClient(final DBSDataProvider dataProvider, final URI baseUri,
                             final DefaultAccessGroupParser accessGroupParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.accessGroupParser = accessGroupParser;
    }

    public void getAccessGroup(final String paymentRequest, final AccessGroupListListener listener) {
        dataProvider.execute(buildGetAccessGroupRequest(paymentRequest), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // The raw string body is parsed into a list of AccessGroupResponse; a parsing
                // failure is not caught here.
                listener.onSuccess(accessGroupParser.parseList(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }
        });
    }

    private Request buildGetAccessGroupRequest(String paymentRequest) {
        // The java.net.URI is converted to an Android Uri so path segments and encoded query
        // parameters can be appended.
        Uri.Builder buildUri = Uri.parse(getBaseURI().toString()).buildUpon();
        buildUri.appendPath("serviceagreements");
        // Requests up to 99999 agreements in a single page.
        buildUri.appendQueryParameter("size", "99999");
        // A null or empty paymentRequest leaves the parameter off, giving
        // ".../serviceagreements?size=99999".
        if (!TextUtils.isEmpty(paymentRequest)) {
            buildUri.appendQueryParameter("paymentRequest", paymentRequest);
        }
        // A GET with no body.
        return new Request(getHeaders(), null, "GET", buildUri.build().toString());
    }

    public Map<String, String> getHeaders() {
        // A fresh map on each call, so callers can add headers without affecting later requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    @Nullable
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public void setBaseURI(@NotNull URI backendURL) {
        baseUri = backendURL;
    }

    public void selectUserContext(SelectUserContextRequest selectUserContextRequest,
                                  final SelectUserContextListener listener) {
        dataProvider.execute(buildSelectUserContextRequest(selectUserContextRequest), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // Only the status code is passed on; the response body is discarded.
                listener.onSuccess(response.getResponseCode());
            }

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }
        });

    }

    private Request buildSelectUserContextRequest(SelectUserContextRequest selectUserContextRequest) {
        Uri.Builder buildUri = Uri.parse(getBaseURI().toString()).buildUpon();
        FormatterJSON formatterJSON = new FormatterJSON(selectUserContextRequest);
        // Posts to the base URI itself with no path added; the body is the request object rendered
        // as JSON.
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", buildUri.build().toString());
    }

}
