/*
 * Extends the base transactions client with three extra GET calls under transaction-manager:
 * extended category totals, turnovers filtered by tags, and the tag list. Each of these returns
 * silently when no data provider is set. Otherwise it builds a Request with a JSON Content-Type
 * header, hands it to the provider, parses the body with tagParser and passes the result to the
 * listener. getTurnOvers(String) instead builds a monthly TurnOversRequest and delegates to the
 * inherited overload.
 */
package com.galdalor.model.client.transaction;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.TransactionsClient;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.TurnOversRequest;
import com.galdalor.android.client.transactions.dto.types.Forecast;
import com.galdalor.android.client.transactions.dto.types.IntervalDuration;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.transaction.model.CategoryTotalsExtendedListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionsClientExtended extends TransactionsClient {
    /**
     * Parser for this class's own fetches. It is a separate DefaultTransactionTagsParser instance
     * from the one handed to super, though of the same type.
     */
    final com.galdalor.model.client.transaction.TransactionTagsParser tagParser;

    private static final String TRANSACTION_MANAGER = "transaction-manager";
    /**
     * Starts with a slash and is joined by string concatenation rather than path building. For
     * example, a base ending in /api yields /api/transaction-manager/client-api/v2/tags.
     */
    private static final String TRANSACTION_MANAGER_TAGS =
            "/transaction-manager/client-api/v2/tags";

    /**
     * Shared formatter for every date query parameter built in this class.
     */
    private static final LimitedDateTimeFormat SERVER_DATE_FORMAT = DBSDateTimeFormats
            .newIsoLocalDateInstance();


    public TransactionsClientExtended(DBSDataProvider provider, URI baseURI) {
        super(provider, baseURI, new DefaultTransactionTagsParser());
        tagParser = new DefaultTransactionTagsParser();
    }

    public void getCategoryTotalsExtended(@NonNull CategoryTotalsRequest request,
                                         CategoryTotalsExtendedListener listener) {

        // With no provider the listener is never called, so the caller receives neither success
        // nor error.
        if (getDataProvider() == null) {
            return;
        }

        Request httpRequest = buildCategoryTotalsRequest(request);

        getDataProvider().execute(httpRequest, new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                listener.onSuccess(tagParser.parseCategoryTotalsExtended(response.getStringResponse()));
            }
        });
    }

    /**
     * The given string becomes the single arrangement id of a five-month request. That request
     * then goes through the inherited getTurnOvers overload, not through tagParser.
     */
    public void getTurnOvers(String tags, @NonNull TurnOverListener listener) {
        TurnOversRequest request = createTurnOverRequest(tags);
        getTurnOvers(request, listener);
    }

    public void getTurnOversExtended(String tags, @NonNull TurnOverListener listener) {

        if (getDataProvider() == null) {
            return;
        }

        // Here the string is sent unchanged as the tags query parameter of the yearly turnover
        // endpoint.
        Request httpRequest = buildRequestTurnOvers(tags);

        DBSDataProviderListener dbsDataProviderListener = new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                listener.onSuccess(tagParser.parseTurnOver(response.getStringResponse()));
            }
        };

        getDataProvider().execute(httpRequest, dbsDataProviderListener);
    }

    /**
     * Retrieves the tags
     *
     * @param listener the listener responsible to return the tags
     */
    public void getTags(TagsListener listener) {
        if (getDataProvider() == null) {
            return;
        }

        Request httpRequest = buildRequest();

        getDataProvider().execute(httpRequest, new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                listener.onSuccess(tagParser.tagParser(response.getStringResponse()));
            }
        });
    }
    /**
     * Builds the tag list GET against the base URI plus the fixed tags path.
     */
    private Request buildRequest() {
        return new Request(getHeaders(), null, "GET", URI.create(
                getBaseURI() + TRANSACTION_MANAGER_TAGS));
    }

    /**
     * Returns a new map on each call, so a request's headers can be changed without affecting
     * later requests.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
    private Request buildRequestTurnOvers(String tags) {

        Calendar calendar = Calendar.getInstance();
        // The end date must be read before add mutates the calendar, or both dates would share the
        // shifted value.
        Date endDate = calendar.getTime();
        calendar.add(Calendar.YEAR, -3);
        // Snaps the start to the first of the month. For example, on the 17th of a month the
        // window starts on the 1st of that month three years earlier and ends at the current
        // moment.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = calendar.getTime();

        String formatStartDate = SERVER_DATE_FORMAT.format(startDate);
        String formatEndDate = SERVER_DATE_FORMAT.format(endDate);

        // The path has no client-api segment, unlike the tags and category totals paths. Repeating
        // billingStatuses sends both PENDING and BILLED as separate parameters.
        Uri endpoint = Uri.parse(getBaseURI().toString())
                .buildUpon()
                .appendPath(TRANSACTION_MANAGER)
                .appendPath("v2")
                .appendPath("turnovers")
                .appendQueryParameter("periodStartDate", formatStartDate)
                .appendQueryParameter("periodEndDate", formatEndDate)
                .appendQueryParameter("intervalDuration", "YEAR")
                .appendQueryParameter("billingStatuses", "PENDING")
                .appendQueryParameter("billingStatuses", "BILLED")
                .appendQueryParameter("tags", tags)
                .build();

        return new Request(getHeaders(), null, "GET", URI.create(endpoint.toString()));
    }

    /**
     * Comma-joins the ids. For example, ["a","b"] gives "a,b", and an empty list gives an empty
     * string.
     */
    private String getQueryParamsFromList(List<String> arrangementIds) {
        return TextUtils.join(",", arrangementIds);
    }

    /**
     * Always sends the credit/debit indicator, both formatted dates and the joined arrangement
     * ids. Interval duration and parent category are added only when they are non-null.
     */
    public Request buildCategoryTotalsRequest(@NonNull CategoryTotalsRequest request) {

        String startDate = SERVER_DATE_FORMAT.format(request.getStartDate());
        String endDate = SERVER_DATE_FORMAT.format(request.getEndDate());

        Uri.Builder builder = Uri.parse(getBaseURI().toString())
                .buildUpon()
                .appendPath(TRANSACTION_MANAGER)
                .appendPath("client-api")
                .appendPath("v2")
                .appendPath("categorytotals")
                .appendQueryParameter("creditDebitIndicator", request.getCreditDebitIndicator().getCreditDebitIndicatorValue())
                .appendQueryParameter("periodStartDate", startDate)
                .appendQueryParameter("periodEndDate", endDate)
                .appendQueryParameter("arrangementIds", getQueryParamsFromList(request.getArrangementIds()));

        if (request.getIntervalDuration() != null) {
            builder.appendQueryParameter("intervalDuration", request.getIntervalDuration().getIntervalDuration());
        }

        if (request.getParentCategory() != null) {
            builder.appendQueryParameter("parentCategory", request.getParentCategory());
        }

        return new Request(getHeaders(), null, "GET", URI.create(builder.toString()));
    }

    public TurnOversRequest createTurnOverRequest(String arrangementId) {

        Calendar calendar = Calendar.getInstance();
        Date endDate = calendar.getTime();
        // Goes back five months and then snaps to day one. For example, on the 20th of month M the
        // range runs from the 1st of M-5 to now, covering six calendar months including the
        // partial current one.
        calendar.add(Calendar.MONTH, -5);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = calendar.getTime();

        TurnOversRequest request = new TurnOversRequest(startDate,
                endDate, IntervalDuration.MONTHLY, 1);

        // Wraps the single id in a list because the request takes a list of arrangement ids.
        // Forecast is then set to NONE.
        List<String> arrangementIds = new ArrayList<>();
        arrangementIds.add(arrangementId);

        request.setArrangementIds(arrangementIds);
        request.setForecast(Forecast.NONE);

        return request;
    }
}
