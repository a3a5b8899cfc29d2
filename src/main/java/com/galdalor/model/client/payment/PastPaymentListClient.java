/*
 * Builds and sends GET requests that fetch past payments, from either the regular endpoint or a
 * SEPA direct debit variant of it, and a POST that asks for a refusal refund on one payment. Each
 * public call turns its input into a Request, hands it to the shared DBSDataProvider, and passes
 * the outcome to the caller's listener. List responses are parsed with the injected
 * PaymentListParser. The base URI and the provider can be replaced through the DBSClient setters,
 * and each request reads them when it is built. getPastPaymentsLastFive fills in a fixed filter
 * and then reuses getPastPaymentList.
 */
package com.galdalor.model.client.payment;

import android.net.Uri;
import android.text.TextUtils;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.google.gson.Gson;

import java.net.URI;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PastPaymentListClient implements DBSClient {

    private DBSDataProvider dataProvider;
    private URI baseUri;
    /**
     * Turns a response body into PaymentItem objects for both list calls. It is fixed at
     * construction, unlike the provider and the base URI.
     */
    final PaymentListParser paymentListParser;

    /**
     * Uses DefaultPaymentListParser; the three-argument constructor lets a different parser be
     * supplied.
     */
    public PastPaymentListClient(DBSDataProvider dataProvider, URI baseUri) {
        this(dataProvider, baseUri, new DefaultPaymentListParser());
    }

    public PastPaymentListClient(DBSDataProvider dataProvider, URI baseUri, PaymentListParser paymentListParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.paymentListParser = paymentListParser;
    }

    /**
     * Translates filter fields into query parameters on the base URI and leaves out any field that
     * TextUtils.isEmpty reports as null or empty. When isSepaDD is true, the suffix is joined to
     * the base as raw text rather than added as a path segment, so a base ending in /orders
     * becomes /orders-sepa-dd. Direction defaults to DESC and size to 300 when the filter gives
     * none.
     */
    private Request buildPastPaymentRequest(FilterQueryItem queryItem, boolean isSepaDD) {
        String path = (isSepaDD) ? "-sepa-dd" : "";
        // orderBy is fixed to requestedExecutionDate whatever the filter item holds.
        Uri.Builder builder = Uri.parse(getBaseURI().toString() + path).buildUpon()
                .appendQueryParameter("orderBy", "requestedExecutionDate");
        if (TextUtils.isEmpty(queryItem.getDirection())) {
            builder.appendQueryParameter("direction", "DESC");
        } else {
            builder.appendQueryParameter("direction", queryItem.getDirection());
        }

        if (!TextUtils.isEmpty(queryItem.getQuery())) {
            builder.appendQueryParameter("query", queryItem.getQuery());
        }
        if (TextUtils.isEmpty(queryItem.getSize())) {
            builder.appendQueryParameter("size", String.valueOf(300));
        } else {
            builder.appendQueryParameter("size", queryItem.getSize());
        }
        if (!TextUtils.isEmpty(queryItem.getArrangementId())) {
            builder.appendQueryParameter("arrangementId", queryItem.getArrangementId());
        }
        if (!TextUtils.isEmpty(queryItem.getFrom())) {
            builder.appendQueryParameter("from", queryItem.getFrom());
        }
        // Booking-date bounds are sent under the execution-date keys. appendQueryParameter adds a
        // parameter rather than replacing one, so a filter that sets both a booking bound and the
        // matching execution bound puts the key in the URL twice, booking value first.
        if(!TextUtils.isEmpty(queryItem.getBookingDateGreaterThan())){
            builder.appendQueryParameter("executionDateFrom", queryItem.getBookingDateGreaterThan());
        }
        if(!TextUtils.isEmpty(queryItem.getBookingDateLessThan())){
            builder.appendQueryParameter("executionDateTo", queryItem.getBookingDateLessThan());
        }
        if (!TextUtils.isEmpty(queryItem.getExecutionDateFrom())) {
            builder.appendQueryParameter("executionDateFrom", queryItem.getExecutionDateFrom());
        }
        if (!TextUtils.isEmpty(queryItem.getExecutionDateTo())) {
            builder.appendQueryParameter("executionDateTo", queryItem.getExecutionDateTo());
        }
        if(!TextUtils.isEmpty(queryItem.getAmountGreaterThan())) {
            builder.appendQueryParameter("amountFrom", queryItem.getAmountGreaterThan());
        }
        if(!TextUtils.isEmpty(queryItem.getAmountLessThan())){
            builder.appendQueryParameter("amountTo", queryItem.getAmountLessThan());
        }

        // Called last, so status parameters follow all the others in the query string.
        appendPaymentStatuses(queryItem, builder);

        // A plain GET, so no headers and no body are passed.
        return new Request(null, null, "GET", builder.build().toString());
    }

    /**
     * Appends one status parameter per list entry, so a list of two ids yields status=a&status=b.
     * A null or empty list adds nothing.
     */
    private void appendPaymentStatuses(FilterQueryItem queryItem, Uri.Builder builder) {
        if(queryItem.getPaymentStatusesList() != null && !queryItem.getPaymentStatusesList().isEmpty()){
            List<String> statusesList = queryItem.getPaymentStatusesList();
            if(!statusesList.isEmpty()){
                for(String status : statusesList){
                    builder.appendQueryParameter("status", status);
                }
            }

        }
    }

    /**
     * Serialises the whole PaymentItem with a default Gson as the JSON body and POSTs it to the
     * base URI plus the send-refusal-refund-request suffix, which is again joined as raw text.
     */
    private Request buildPastPaymentRequest(PaymentItem paymentItem){
        Uri.Builder builder = Uri.parse(getBaseURI().toString() + "-sepa-dd/send-refusal-refund-request").buildUpon();

        return new Request(getHeaders(), new Gson().toJson(paymentItem), "POST", builder.build().toString());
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
     * Returns a new map on every call, so a caller that changes it does not affect later requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Requests the regular endpoint (isSepaDD false). On success the raw body string goes through
     * paymentListParser before it reaches the listener; errors are passed on unchanged.
     */
    public void getPastPaymentList(FilterQueryItem filterQueryItem, final PaymentListListener listener) {
        dataProvider.execute(
                buildPastPaymentRequest(filterQueryItem, false),
                new DBSDataProviderListener() {

                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(paymentListParser.parse(response.getStringResponse()));

                    }
                });
    }

    /**
     * Same flow as getPastPaymentList, but against the -sepa-dd endpoint and parsed by the same
     * parser.
     */
    public void getPastPaymentSepaDDList(FilterQueryItem filterQueryItem, final PaymentListListener listener) {
        dataProvider.execute(
                buildPastPaymentRequest(filterQueryItem, true),
                new DBSDataProviderListener() {

                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess(paymentListParser.parse(response.getStringResponse()));

                    }
                });
    }

    /**
     * Fetches the last 5 processed payments matching the given query, executed within the last 14 months.
     *
     * @param accountExternalId query to filter payments by
     * @param listener          listener of fetched payments
     */
    public void getPastPaymentsLastFive(String accountExternalId, PaymentListListener listener){
        FilterQueryItem queryItem = new FilterQueryItem();
        queryItem.setSize("5");
        queryItem.setQuery(accountExternalId);
        queryItem.setOrderBy("");
        queryItem.setDirection("DESC");

        // Relies on a new FilterQueryItem returning a non-null, modifiable status list. Clearing
        // it first leaves exactly one status, PROCESSED, to be sent as a status parameter.
        queryItem.getPaymentStatusesList().clear();
        queryItem.getPaymentStatusesList().add(PaymentsStatus.PROCESSED.getId());
        queryItem.setStatus(PaymentsStatus.PROCESSED.getId());
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year back together, so the lower bound is the current
        // moment minus 14 months. DateDisplayFormatUtil formats it before it is sent as
        // executionDateFrom.
        calendar.add(Calendar.MONTH, -14);
        queryItem.setExecutionDateFrom(DateDisplayFormatUtil.toShortDateFormatWithDash(calendar.getTime()));

        // Goes through the regular endpoint, so with size 5 and direction DESC the server is asked
        // for at most five entries ordered by requestedExecutionDate, newest first.
        getPastPaymentList(queryItem, listener);
    }

    /**
     * Reports success without parsing anything, because PaymentRefundRequestListener.onSuccess
     * takes no arguments and the response body is not read. Errors are passed on as the raw
     * Response.
     */
    public void refundRequest(PaymentItem paymentItem, final PaymentRefundRequestListener listener) {
        dataProvider.execute(
                buildPastPaymentRequest(paymentItem),
                new DBSDataProviderListener() {

                    @Override
                    public void onError(@NotNull Response response) {
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess(@NotNull Response response) {
                        listener.onSuccess();

                    }
                });
    }
}
