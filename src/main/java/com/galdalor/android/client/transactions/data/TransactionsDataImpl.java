/*
 * Sends the transaction service's REST calls through a caller-supplied DBSDataProvider and turns
 * each reply into parsed DTOs or an error on a per-call listener. Every public request method
 * first writes the caller's base URI into the shared dbsClientPath and then reads the complete
 * path from it. It then builds a GET or PATCH Request, with the query string from buildQuery and
 * auth headers for network providers, and hands it to the provider. Success callbacks run the body
 * through TransactionsParser, and a null parse result is reported as an error carrying
 * ERROR_MESSAGE rather than as success. getCategoryTotals and getTurnOvers go through
 * executeRequest with a ResponseListener; the other methods call provider.execute directly.
 */
package com.galdalor.android.client.transactions.data;

import android.os.Build.VERSION_CODES;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.TransactionsParser;
import com.galdalor.android.client.transactions.dto.CategoryTotalResponse;
import com.galdalor.android.client.transactions.dto.TransactionCheckImages;
import com.galdalor.android.client.transactions.dto.TransactionEnumValue;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TransactionPatchItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.client.transactions.dto.types.Forecast;
import com.galdalor.android.client.transactions.dto.types.IntervalDuration;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.common.utils.dbs.DBSDataImpl;
import com.galdalor.android.common.utils.dbs.DbsClientPath;
import com.galdalor.android.common.utils.dbs.GenericListener;
import com.galdalor.android.common.utils.dbs.MutableParams;
import com.galdalor.android.common.utils.dbs.ParsedResponseListener;
import com.galdalor.android.common.utils.dbs.ResponseListener;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Relies on inherited executeRequest, buildGetRequest and createError for sending requests and
 * shaping errors.
 */
public class TransactionsDataImpl extends DBSDataImpl implements TransactionsData {

    /**
     * Paths appended after the complete service path; the two holding %s are filled by
     * getCheckImagesEndpoint and getEnumValuesEndpoint.
     */
    private static final String TRANSACTIONS_ENDPOINT = "/transactions";
    private static final String TURNOVER_ENDPOINT = "/turnovers";
    private static final String CATEGORY_TOTAL_ENDPOINT = "/categorytotals";
    private static final String CHECK_IMAGES_ENDPOINT = "/transactions/%s/check-images";
    private static final String ENUM_VALUES_ENDPOINT = "/transactions/enumValues/%s";

    /**
     * The unique service name.
     */
    public static final String TRANSACTION_SERVICE = "transaction-manager";
    /**
     * Encoding passed to URLEncoder for every query key and value.
     */
    private static final String CHARSET_NAME = "UTF-8";
    /**
     * Error text reported when a reply arrives but TransactionsParser returns null for its body.
     */
    private static final String ERROR_MESSAGE = "CANNOT PARSE RESPONSE BODY";
    private final TransactionsParser transactionsParser;
    /**
     * Header added only by buildPatchRequest, whose body is Gson JSON.
     */
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String CONTENT_VALUE = "application/json";
    /**
     * Not final and mutated by every request method through setServerUrl, so the path a call uses
     * is whatever URI that call wrote just before reading getCompletePath.
     */
    private DbsClientPath dbsClientPath;
    /**
     * Kept for getAuthHeaders, which reads its auth client when a request goes to a
     * NetworkDBSDataProvider.
     */
    private final Backbase instance;

    /**
     * Uses the instance returned by BackbaseInstance.require(); the path object then defaults as
     * in the two-argument constructor.
     */
    public TransactionsDataImpl(TransactionsParser transactionsParser) {
        this(transactionsParser, BackbaseInstance.require());
    }

    /**
     * Builds the default DbsClientPath from the configured experience server URL and the
     * transaction-manager service name; each request later replaces that server URL with its own
     * URI.
     */
    public TransactionsDataImpl(@NonNull TransactionsParser transactionsParser,
                                @NonNull Backbase instance) {
        this(transactionsParser, instance, new DbsClientPath(instance
                .getConfiguration().getExperienceConfiguration().getServerURL(),
                TRANSACTION_SERVICE));
    }

    /**
     * Takes the path object as given, so its starting server URL and service name are whatever the
     * caller built.
     */
    public TransactionsDataImpl(@NonNull TransactionsParser transactionsParser,
                                @NonNull Backbase instance,
                                DbsClientPath dbsClientPath) {
        super(instance);
        this.instance = instance;
        this.transactionsParser = transactionsParser;
        this.dbsClientPath = dbsClientPath;
    }

    /**
     * Example: transactionId "42" gives "/transactions/42/check-images"; the id is inserted as is.
     */
    private String getCheckImagesEndpoint(@NonNull String transactionId) {
        return String.format(Locale.US, CHECK_IMAGES_ENDPOINT, transactionId);
    }

    /**
     * Example: code "status" gives "/transactions/enumValues/status".
     */
    private String getEnumValuesEndpoint(@NonNull String code) {
        return String.format(Locale.US, ENUM_VALUES_ENDPOINT, code);
    }

    /**
     * Example: ["a1", "a2"] becomes "a1,a2"; buildQuery later encodes the comma, so the query
     * carries a1%2Ca2. An empty list gives an empty string.
     */
    private String getQueryParamsFromList(List<String> parameters) {
        return TextUtils.join(",",parameters);
    }

    @Override
    public void getCategoryTotals(@NonNull CreditDebitIndicator creditDebitIndicator,
                                  @NonNull List<String> arrangementIds,
                                  @NonNull String periodStartDate,
                                  @NonNull String periodEndDate,
                                  IntervalDuration intervalDuration,
                                  String parentCategory,
                                  URI uri,
                                  DBSDataProvider provider,
                                  final CategoryTotalsListener categoryTotalsListener) {
        // The four required filters are always sent; intervalDuration and parentCategory are added
        // only when non-null, so otherwise the server sees no key for them at all.
        Map<String, String> params = new HashMap<>();
        params.put("creditDebitIndicator", creditDebitIndicator.getCreditDebitIndicatorValue());
        params.put("arrangementIds", getQueryParamsFromList(arrangementIds));
        params.put("periodStartDate", periodStartDate);
        params.put("periodEndDate", periodEndDate);
        if (intervalDuration != null) {
            params.put("intervalDuration", intervalDuration.getIntervalDuration());
        }
        if (parentCategory != null) {
            params.put("parentCategory", parentCategory);
        }
        // Must precede getCompletePath, since the path object is shared and still holds the URI
        // written by the previous call.
        dbsClientPath.setServerUrl(uri.toString());
        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), CATEGORY_TOTAL_ENDPOINT, MutableParams.wrap(params), provider), provider, new ResponseListener() {
            @Override
            public void onError(Response response) {
                categoryTotalsListener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                // This method does no status check of its own; a null parse result becomes an
                // ERROR_MESSAGE error and the return keeps onSuccess from also firing.
                CategoryTotalResponse categoryTotalResponse = transactionsParser.parseCategoryTotalResponse(response.getStringResponse());
                if (categoryTotalResponse == null) {
                    categoryTotalsListener.onError(createError(ERROR_MESSAGE));
                    return;
                }
                categoryTotalsListener.onSuccess(categoryTotalResponse);
            }
        });
    }

    @Override
    public void getCheckImages(@NonNull URI uri,
                               @NonNull DBSDataProvider provider,
                               @NonNull String transactionId,
                               @NonNull ParsedResponseListener parsedResponseListener) {
        // Passing null params makes the request carry only the formatted check-images path, with
        // no query string.
        dbsClientPath.setServerUrl(uri.toString());
        provider.execute(buildGetRequest(dbsClientPath.getCompletePath(), getCheckImagesEndpoint(transactionId), null, provider), new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response response) {
                parsedResponseListener.onError(response);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                // The listener receives either this TransactionCheckImages object or an
                // ERROR_MESSAGE error, never both.
                TransactionCheckImages checkImages =
                        transactionsParser.parseTransactionCheckImages(response.getStringResponse());
                if (checkImages != null) {
                    parsedResponseListener.onSuccess(checkImages);
                } else {
                    parsedResponseListener.onError(createError(ERROR_MESSAGE));
                }
            }
        });
    }

    @Override
    public void getEnumValues(@NonNull URI uri,
                              @NonNull DBSDataProvider provider,
                              @NonNull String code,
                              @NonNull ParsedResponseListener parsedResponseListener) {
        // Same flow as getCheckImages, but the parser yields a List of TransactionEnumValue, which
        // is handed over as the success payload.
        dbsClientPath.setServerUrl(uri.toString());
        provider.execute(buildGetRequest(dbsClientPath.getCompletePath(), getEnumValuesEndpoint(code), null, provider), new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response response) {
                parsedResponseListener.onError(response);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                List<TransactionEnumValue> enumValues =
                        transactionsParser.parseTransactionEnumValues(response.getStringResponse());
                if (enumValues != null) {
                    parsedResponseListener.onSuccess(enumValues);
                } else {
                    parsedResponseListener.onError(createError(ERROR_MESSAGE));
                }
            }
        });
    }

    @Override
    public void getTransactions(@NonNull Map<String, String> transactionParams,
                                @NonNull URI uri,
                                @NonNull DBSDataProvider provider,
                                @NonNull TransactionsListener transactionsListener) {
        // The caller's map becomes the query string unchanged apart from URL encoding; status
        // checks and parsing happen in GetTransactionsDBSListener rather than inline.
        dbsClientPath.setServerUrl(uri.toString());
        provider.execute(buildGetRequest(dbsClientPath.getCompletePath(), TRANSACTIONS_ENDPOINT,
                MutableParams.wrap(transactionParams), provider),
                new GetTransactionsDBSListener(transactionsListener));
    }

    @Override
    public void getTurnOvers(@NonNull List<String> arrangementIds,
                             @NonNull String periodStartDate,
                             @NonNull String periodEndDate,
                             @NonNull IntervalDuration intervalDuration,
                             int intervalStartDay,
                             Forecast forecast,
                             URI uri,
                             DBSDataProvider provider,
                             @NonNull TurnOverListener turnOverListener) {

        // intervalDuration is dereferenced unconditionally, so unlike in getCategoryTotals it must
        // be non-null; only forecast is optional here.
        Map<String, String> params = new HashMap<>();
        params.put("arrangementIds", getQueryParamsFromList(arrangementIds));
        params.put("periodStartDate", periodStartDate);
        params.put("periodEndDate", periodEndDate);
        params.put("intervalDuration", intervalDuration.getIntervalDuration());
        // The int is always sent, including 0; for example intervalStartDay 1 is sent as "1".
        params.put("intervalStartDay", String.valueOf(intervalStartDay));
        if (forecast != null) {
            params.put("forecast", forecast.serialize());
        }
        dbsClientPath.setServerUrl(uri.toString());
        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), TURNOVER_ENDPOINT, MutableParams.wrap(params), provider), provider, new ResponseListener() {
            @Override
            public void onError(Response response) {
                turnOverListener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                // Same null-to-error rule as getCategoryTotals, with the parsed TurnOversResponse
                // as the success payload.
                TurnOversResponse turnOverResponse = transactionsParser.parseTurnOver(response.getStringResponse());
                if (turnOverResponse == null) {
                    turnOverListener.onError(createError(ERROR_MESSAGE));
                    return;
                }
                turnOverListener.onSuccess(turnOverResponse);
            }
        });
    }

    /**
     * Joins url, endpoint and, when params is non-null, buildQuery's result into one string before
     * URI.create; an empty params map adds nothing either, since buildQuery returns an empty
     * string for it.
     */
    private Request buildRequest(RequestMethods requestMethod, URI url, String endpoint, DBSDataProvider provider, Map<String, String> params) {
        Request request = new Request();
        request.setRequestMethod(requestMethod.name());
        StringBuilder path = new StringBuilder();
        path.append(url);
        path.append(endpoint);
        path.append(params != null ? buildQuery(params) : "");
        request.setUri(URI.create(path.toString()));
        // Auth headers are attached only for a NetworkDBSDataProvider; any other provider gets a
        // request without them.
        if (provider instanceof NetworkDBSDataProvider) {
            request.setHeaders(getAuthHeaders(instance));
        }
        return request;
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    private Request buildPatchRequest(@NonNull URI url,
                                      @NonNull String requestUrl,
                                      @NonNull DBSDataProvider provider,
                                      @NonNull Object data) {
        // PATCH carries no query string, so the path is just url plus endpoint.
        Request request = buildRequest(RequestMethods.PATCH, url, requestUrl, provider, null);
        // The data object, here the list of patch items, is serialized by Gson and sent as the
        // body with a JSON Content-Type.
        request.setBody(getBodyFromData(data));
        request.getHeaders().put(CONTENT_TYPE, CONTENT_VALUE);
        return request;
    }

    @NonNull
    @VisibleForTesting
    public static HashMap<String, String> getAuthHeaders(Backbase instance) {
        // Returns a fresh map, so adding headers to it leaves the auth client's token map
        // untouched; it is empty when the client has no tokens.
        HashMap<String, String> headers = new HashMap<>();
        if (instance.getAuthClient().getAuthTokens() != null)
            headers.putAll(instance.getAuthClient().getAuthTokens());

        return headers;
    }

    private static String getBodyFromData(@NonNull Object data) {
        // A new Gson with default settings on each call; a List serializes to a JSON array.
        return new Gson().toJson(data);
    }

    /**
     * Example: {"periodEndDate": "x y"} yields "?periodEndDate=x+y", since URLEncoder turns spaces
     * into '+'; an empty map yields "". Pair order follows the map's iteration order, which for a
     * HashMap is unspecified.
     */
    @VisibleForTesting
    public String buildQuery(Map<String, String> params) {
        StringBuilder queryStringBuilder = new StringBuilder("?");

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                queryStringBuilder.append(URLEncoder.encode(entry.getKey(), CHARSET_NAME));
                queryStringBuilder.append("=");
                queryStringBuilder.append(URLEncoder.encode(entry.getValue(), CHARSET_NAME));
                queryStringBuilder.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            // The checked exception is rethrown unchecked, so buildQuery and its callers need no
            // throws clause.
            throw new UnsupportedEncodingRuntimeException(e);
        }

        // drops the trailing "&", or the "?" when there are no parameters
        queryStringBuilder.deleteCharAt(queryStringBuilder.length() - 1);
        return queryStringBuilder.toString();
    }

    /**
     * Inner, non-static class so it can use the enclosing instance's transactionsParser and
     * createError.
     */
    public class GetTransactionsDBSListener implements DBSDataProviderListener {

        final TransactionsListener transactionsListener;

        public GetTransactionsDBSListener(TransactionsListener transactionsListener) {
            this.transactionsListener = transactionsListener;
        }

        @Override
        public void onError(Response response) {
            transactionsListener.onError(response);
        }

        @Override
        public void onSuccess(Response response) {
            // Provider success does not mean HTTP success: codes 200 to 399 count as successful,
            // and anything else is reported through onError.
            int code = response.getResponseCode();

            boolean isSuccessful = code >= HttpURLConnection.HTTP_OK &&
                    code < HttpURLConnection.HTTP_BAD_REQUEST;

            if (isSuccessful) {
                List<TransactionItem> transactionItems =
                        transactionsParser.parse(response.getStringResponse());
                // Null from the parser means the body could not be read as transaction items.
                if (transactionItems == null) {
                    transactionsListener.onError(createError(ERROR_MESSAGE));
                    return;
                }
                transactionsListener.onSuccess(transactionItems);
            } else {
                // A new Response carries the body text as its error message plus the original
                // status code; a 404 body, for example, arrives as errorMessage with code 404.
                Response errorResponse = new Response();
                errorResponse.setErrorMessage(response.getStringResponse());
                errorResponse.setResponseCode(code);
                transactionsListener.onError(errorResponse);
            }
        }
    }

    /**
     * Requires API 21, like buildPatchRequest, which it calls.
     */
    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    @Override
    public void updateTransactions(@NonNull List<TransactionPatchItem> patchItems,
                                   @NonNull URI uri,
                                   @NonNull DBSDataProvider provider,
                                   @NonNull GenericListener genericListener) {
        dbsClientPath.setServerUrl(uri.toString());
        provider.execute(buildPatchRequest(dbsClientPath.getCompletePath(), TRANSACTIONS_ENDPOINT, provider, patchItems), new DBSDataProviderListener() {
            @Override
            public void onError(Response response) {
                genericListener.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
                // Same 200 to 399 rule as GetTransactionsDBSListener; on success the raw body
                // string is passed on unparsed.
                int code = response.getResponseCode();

                boolean isSuccessful = code >= HttpURLConnection.HTTP_OK &&
                        code < HttpURLConnection.HTTP_BAD_REQUEST;

                if (isSuccessful) {
                    genericListener.onSuccess(response.getStringResponse());
                } else {
                    // Unlike the transactions listener, the error here is built by createError
                    // from the response's own error message and its code.
                    genericListener.onError(createError(response.getErrorMessage(),code));
                }
            }
        });
    }
}
