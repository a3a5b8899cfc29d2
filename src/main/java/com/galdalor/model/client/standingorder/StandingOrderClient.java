/*
 * Builds standing-order requests against one base URI and runs them through a data provider,
 * turning each successful response into typed results for a listener. Each public call pairs a
 * private request builder with one parser method. Listing adds filter values as query parameters,
 * fetching and deleting append the id as a path segment, creating posts a JSON body to the base
 * URI, and the cancel call posts a body to the base URI plus a cancel segment. Every error
 * callback passes the provider's raw response to the listener, and the base URI and provider are
 * read when each call is made.
 */
package com.galdalor.model.client.standingorder;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.generic.IPaymentClient;
import com.galdalor.model.client.generic.ItemListener;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class StandingOrderClient implements DBSClient, IPaymentClient {
    /**
     * Path segment appended after the base URI's existing path for the cancel call.
     */
    private static final String CANCEL_NRT = "cancel";
    private DBSDataProvider dataProvider;
    private URI baseUri;
    /**
     * Final, so the parser given at construction decodes every response this client receives.
     */
    final StandingOrderParser paymentListParser;

    /**
     * Leaves the data provider null, so setDataProvider must be called before any request method,
     * or dataProvider.execute throws a NullPointerException.
     */
    public StandingOrderClient(URI baseUri) {
        this(null, baseUri, new DefaultStandingOrderListParser());
    }

    public StandingOrderClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultStandingOrderListParser());
    }

    public StandingOrderClient(DBSDataProvider dataProvider, URI baseUri, StandingOrderParser paymentListParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.paymentListParser = paymentListParser;
    }

    /**
     * Adds one query parameter per map entry, in the map's iteration order, with Uri.Builder
     * encoding each value, and an empty map gives the bare base URI. For example, a base ending in
     * /orders with the entry orderBy=requestedExecutionDate gives
     * /orders?orderBy=requestedExecutionDate.
     */
    private Request buildRequest(Map<String, String> queries) {
        Uri.Builder uriBuilder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
        for (Map.Entry<String, String> outerEntry : queries.entrySet()) {
            uriBuilder.appendQueryParameter(outerEntry.getKey(), outerEntry.getValue());
        }
        // GET with a null body, but the JSON content-type header is still sent.
        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    /**
     * Builds the URL for a single item, for example a base ending in /orders with id 42 gives
     * /orders/42.
     */
    private Request buildRequestById(String paymentId) {
        Uri.Builder uriBuilder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
        // appendPath encodes the id as one segment, so a slash inside it becomes %2F instead of
        // adding a level.
        uriBuilder.appendPath(paymentId);
        return new Request(getHeaders(), null, "GET", URI.create(uriBuilder.build().toString()));
    }

    /**
     * Sends the Gson JSON of the body straight to the base URI with no extra path.
     */
    private Request buildRequestPostStandingOrder(InitiatePaymentRequest body) {
        Uri.Builder uriBuilder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
        return new Request(getHeaders(), new Gson().toJson(body), "POST", URI.create(uriBuilder.build().toString()));
    }

    /**
     * Same URL shape as buildRequestById; only the DELETE method differs.
     */
    private Request buildRequestCancelStandingOrder(String paymentId) {
        Uri.Builder uriBuilder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
        uriBuilder.appendPath(paymentId);
        return new Request(getHeaders(), null, "DELETE", URI.create(uriBuilder.build().toString()));
    }

    private Request buildNRTRequestPostStandingOrder(InitiatePaymentRequest body) {
        Uri.Builder uriBuilder = Uri.parse(Objects.requireNonNull(getBaseURI()).toString()).buildUpon();
        // With a base ending in /orders, this posts to /orders/cancel, using the same
        // InitiatePaymentRequest body type as creation.
        uriBuilder.appendPath(CANCEL_NRT);
        return new Request(getHeaders(), new Gson().toJson(body), "POST", URI.create(uriBuilder.build().toString()));
    }

    /**
     * Sends the cancel POST and passes on the decoded CancelNRTStandingOrderResponse. As in every
     * request method here, parsing runs inside the provider's success callback, so a parser
     * exception is thrown there and does not reach listener.onError.
     */
    public void cancelNRTStandingOrder(InitiatePaymentRequest body, final CancelNRTStandingOrderListener listener) {
        dataProvider.execute(buildNRTRequestPostStandingOrder(body), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response errorResponse) {
                listener.onError(errorResponse);
            }

            @Override
            public void onSuccess(@NotNull Response responseSuccess) {
                listener.onSuccess(paymentListParser.cancelNRTStandingOrderResponse(responseSuccess.getStringResponse()));
            }
        });
    }

    /**
     * The DELETE response is decoded with the same list parser used for listing, so the listener
     * receives whatever list of payment items the body holds.
     */
    public void cancelStandingOrder(String paymentId, final StandingOrderListener listener) {
        dataProvider.execute(buildRequestCancelStandingOrder(paymentId), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response errorResponse) {
                listener.onError(errorResponse);
            }

            @Override
            public void onSuccess(@NotNull Response responseSuccess) {
                listener.onSuccess(paymentListParser.parse(responseSuccess.getStringResponse()));
            }
        });
    }

    /**
     * Posts the new order, and its result goes through createStandingOrderResponse rather than the
     * list parser.
     */
    public void createStandingOrder(InitiatePaymentRequest body, final CreateStandingOrderListener listener) {
        dataProvider.execute(buildRequestPostStandingOrder(body), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response errorResponse) {
                listener.onError(errorResponse);
            }

            @Override
            public void onSuccess(@NotNull Response responseSuccess) {
                listener.onSuccess(paymentListParser.createStandingOrderResponse(responseSuccess.getStringResponse()));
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
     * Builds a new map on each call, so a caller that adds headers does not affect other requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Fetches one payment by appending its id to the base path and decodes the body with
     * parseSingle; only paymentId shapes the URL.
     */
    @Override
    public void getPaymentById(String paymentId, String conversationId, final ItemListener listener) {
        dataProvider.execute(buildRequestById(paymentId), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response errorResponse) {
                listener.onError(errorResponse);
            }

            @Override
            public void onSuccess(@NotNull Response responseSuccess) {
                listener.onSuccess(paymentListParser.parseSingle(responseSuccess.getStringResponse()));
            }
        });
    }

    public void getStandingOrderList(FilterQueryItem filterQuery, final StandingOrderListener listener) {
        // Runs before the filter map is read, so the ordering set here can be part of the query
        // parameters built from it.
        filterQuery.setOrderBy("requestedExecutionDate");
        dataProvider.execute(buildRequest(filterQuery.getFilterMapForStandingOrderPayments()), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response errorResponse) {
                listener.onError(errorResponse);
            }

            @Override
            public void onSuccess(@NotNull Response responseSuccess) {
                listener.onSuccess(paymentListParser.parse(responseSuccess.getStringResponse()));
            }
        });
    }

    /**
     * Affects only requests built afterwards, since each builder reads getBaseURI when it runs.
     */
    @Override
    public void setBaseURI(@NotNull URI uri) {
        this.baseUri = uri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
