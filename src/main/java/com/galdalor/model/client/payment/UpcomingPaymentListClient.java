/*
 * Fetches payment lists and single payments and sends refusal requests. Each public request method
 * builds a Request from the current base URI and a fresh header map, and hands it to the
 * DBSDataProvider. An anonymous DBSDataProviderListener then turns the response text into domain
 * objects through the PaymentListParser before passing them to the caller's listener. Errors reach
 * the caller unchanged as the Response. getUpcomingPayments fills a FilterQueryItem and delegates
 * to getPaymentList, which turns that filter into query parameters. baseUri and dataProvider can
 * be replaced through the setters; because they are read when each request is built, a change
 * affects only later calls.
 */
package com.galdalor.model.client.payment;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.generic.IPaymentClient;
import com.galdalor.model.client.generic.ItemListener;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

import java.net.URI;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Upcoming payment list client.
 */
public class UpcomingPaymentListClient implements DBSClient, IPaymentClient {

    /**
     * Passed by getUpcomingPayments as the size filter, as the text "1000".
     */
    public static final int PAGE_NUMBER_SIZE = 1000;

    private URI baseUri;
    private DBSDataProvider dataProvider;
    /**
     * parse turns response text into a list and parseSinge into one item; the two-argument
     * constructor supplies DefaultPaymentListParser.
     */
    final PaymentListParser paymentListParser;

    public UpcomingPaymentListClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultPaymentListParser());
    }

    public UpcomingPaymentListClient(DBSDataProvider dataProvider, URI baseUri,
                                     PaymentListParser paymentListParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.paymentListParser = paymentListParser;
    }

    private Request buildRequest(Map<String, String> queryParams) {
        // A null base URI makes this throw NullPointerException, as in the other builders.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        // Each map entry becomes one query parameter, and Uri.Builder percent-encodes keys and
        // values; GET requests carry a null body.
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return new Request(getHeaders(), null, "GET", uriBuilder.build().toString());
    }

    private Request buildRequestById(String referenceId, String orderType) {
        // The suffix is joined to the base URI text with no separator, so a base path ending in
        // payments becomes payments-upcoming-details.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString() + "-upcoming-details").buildUpon();
        uriBuilder.appendQueryParameter("referenceId", referenceId);
        uriBuilder.appendQueryParameter("orderType", orderType);

        return new Request(getHeaders(), null, "GET", uriBuilder.build().toString());
    }

    private Request buildRequestSendRefusal(PaymentItem paymentItem) {
        // The body is the JSON text FormatterJSON builds from the item, matching the JSON
        // Content-Type header.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString() + "-sepa-dd/send-refusal-refund-request").buildUpon();
        FormatterJSON formatterJSON = new FormatterJSON(paymentItem);
        return new Request(getHeaders(), formatterJSON.formatterJSONString(), "POST", uriBuilder.build().toString());
    }

    /**
     * Returns headers for upcoming payments request.
     */
    public Map<String, String> getHeaders() {
        // A new map on each call, so headers added by one caller never leak into another request.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void getPaymentById(String referenceId, String orderType, ItemListener listener) {
        dataProvider.execute(buildRequestById(referenceId, orderType), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // Parsed as one item, not a list, before it reaches the caller.
                listener.onSuccess(paymentListParser.parseSinge(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }
        });
    }

    public void getPaymentList(FilterQueryItem filterQueryItem, PaymentListListener listener) {
        // Only the filter's payments map is used, and it becomes the query string of the GET.
        dataProvider.execute(buildRequest(filterQueryItem.getFilterMapForPayments()), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(paymentListParser.parse(response.getStringResponse()));
            }

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }
        });
    }

    public void getUpcomingPayments(String accountId, PaymentListListener listener) {
        FilterQueryItem params = new FilterQueryItem();
        params.setArrangementId(accountId);
        params.setSize(String.valueOf(PAGE_NUMBER_SIZE));
        params.setStatus(PaymentsStatus.ACCEPTED.getId());
        // The start date is formatted before the calendar is moved; swapping these steps would
        // make both ends the later date.
        Calendar calendarNow = Calendar.getInstance();
        params.setExecutionDateFrom(DateDisplayFormatUtil.toShortDateFormatWithDash(calendarNow.getTime()));
        // add carries over month and year ends, so a start late in the year gives an end date in
        // the following year, 180 days on.
        calendarNow.add(Calendar.DAY_OF_YEAR, 180);
        params.setExecutionDateTo(DateDisplayFormatUtil.toShortDateFormatWithDash(calendarNow.getTime()));
        // Results come back oldest execution date first, limited to the accepted status.
        params.setDirection("ASC");
        params.setOrderBy("requestedExecutionDate");
        getPaymentList(params, listener);
    }

    public void sendRefusal(PaymentItem paymentItem, final PaymentRefundRequestListener listener) {
        dataProvider.execute(buildRequestSendRefusal(paymentItem), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NotNull Response response) {
                // The reply body is not read, so success passes no data.
                listener.onSuccess();
            }

            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }
        });
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        // Later requests use the new URI because every builder reads getBaseURI when it runs.
        baseUri = uri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
