package com.galdalor.android.client.transactions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.client.transactions.data.TransactionsData;
import com.galdalor.android.client.transactions.data.TransactionsDataImpl;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TransactionPatchItem;
import com.galdalor.android.client.transactions.dto.TurnOversRequest;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat;
import com.galdalor.android.common.utils.dbs.DbsClientUtils;
import com.galdalor.android.common.utils.dbs.GenericListener;
import com.galdalor.android.common.utils.dbs.ParsedResponseListener;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransactionsClient implements DBSClient {

    private static final LimitedDateTimeFormat SERVER_DATE_FORMAT = DBSDateTimeFormats.newIsoLocalDateInstance();
    private URI serverUri;
    private DBSDataProvider dbsDataProvider;
    private Set<TransactionItem> transactionsCached;
    private TransactionsData transactionsData;

    /**
     * Here we taking the base serverUrl called by the SDK.
     * This UrL can contain more information in its path.
     *
     * @param baseUrl
     */
    public TransactionsClient(URI baseUrl) {
        // The data provider stays null until setDataProvider is called.
        this(null, baseUrl);
    }

    public TransactionsClient(DBSDataProvider dataProvider, URI baseUrl) {
        this(dataProvider, baseUrl, new DefaultTransactionsParser());
    }

    public TransactionsClient(DBSDataProvider dataProvider, URI baseUrl, TransactionsParser parser) {
        this(dataProvider, baseUrl, new TransactionsDataImpl(parser));
    }

    public TransactionsClient(DBSDataProvider dataProvider,
                              URI baseUrl,
                              TransactionsData transactionsData) {
        this.dbsDataProvider = dataProvider;
        // This applies the same normalisation as setBaseURI, so the URI is stored the same way
        // whichever path sets it.
        this.serverUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(baseUrl, "transaction-manager");
        this.transactionsData = transactionsData;
    }

    /**
     * Method that can be used to fetch transactions for the current user
     *
     * @param parameters               with the parameters to add as the query to api.
     * @param skipCache                boolean to skip cache or not
     * @param transactionsListener     transactionsListener to fetch the response.
     */
    public void getTransactions(@NonNull final Map<String, String> parameters,
                                final boolean skipCache,
                                @NonNull final TransactionsListener transactionsListener) {

        // A cache hit ignores parameters and returns a copy of every transaction cached so far,
        // even ones fetched with other filters. Pass skipCache to reach the server.
        if (!skipCache && transactionsCached != null) {
            transactionsListener.onSuccess(new ArrayList<>(transactionsCached));
        } else {
            transactionsData.getTransactions(parameters, serverUri, dbsDataProvider, new TransactionsListener() {
                @Override
                public void onError(Response error) {
                    transactionsListener.onError(error);
                }

                @Override
                public void onSuccess(List<TransactionItem> items) {
                    // The cache only grows on success; an error leaves it as it was.
                    final Set<TransactionItem> itemSet = transactionsCached;
                    if (itemSet == null) {
                        // LinkedHashSet keeps first-seen order and drops items equal to ones
                        // already cached, so repeated pages do not duplicate entries.
                        transactionsCached = new LinkedHashSet<>(items);
                    } else {
                        itemSet.addAll(items);
                    }
                    // The listener gets only this response's items, not the merged cache.
                    transactionsListener.onSuccess(items);
                }
            });
        }
    }

    /**
     * return transaction type names array list
     */
    public void getTransactionTypes(@NonNull final ParsedResponseListener responseListener) {
        // Shorthand for getEnumValues with the "type" field.
        getEnumValues("type", responseListener);
    }

    /**
     * Method to fetch category totals of the transactions
     *
     * @param request          request model filter to filter out
     * @param getTotalListener getTotalListener to get response
     */
    public void getCategoryTotals(@NonNull final CategoryTotalsRequest request,
                                  final CategoryTotalsListener getTotalListener) {
        // Dates are sent as ISO local dates: year-month-day with no time part.
        final String startDate = SERVER_DATE_FORMAT.format(request.getStartDate());
        final String endDate = SERVER_DATE_FORMAT.format(request.getEndDate());

        transactionsData.getCategoryTotals(
            request.getCreditDebitIndicator(),
            request.getArrangementIds(),
            startDate,
            endDate,
            request.getIntervalDuration(),
            request.getParentCategory(),
            serverUri,
            dbsDataProvider,
            getTotalListener);

    }

    /**
     * Method to get turnovers of different the transactions
     *
     * @param request         request model filter to filter out
     * @param listener listener to get response
     */
    public void getTurnOvers(@NonNull final TurnOversRequest request,
                             @NonNull final TurnOverListener listener) {
        final String startDate = SERVER_DATE_FORMAT.format(request.getStartDate());
        final String endDate = SERVER_DATE_FORMAT.format(request.getEndDate());
        transactionsData.getTurnOvers(request.getArrangementIds(),
            startDate,
            endDate,
            request.getIntervalDuration(),
            request.getIntervalStartDay(),
            request.getForecast(), serverUri, dbsDataProvider, listener);
    }

    /**
     * Method to fetch transaction images
     *
     * @param id               id of the transaction you want to fetch images
     * @param responseListener response listener with ResponseString
     */
    public void getCheckImages(@NonNull final String id, @NonNull final ParsedResponseListener responseListener) {
        transactionsData.getCheckImages(serverUri, dbsDataProvider, id, responseListener);
    }

    /**
     * Method to return all enum values of the transfer object fields.
     *
     * @param enumName         - the key of enum value i.e pass &quot;category&quot; and this will return all supported
     *                         enum values of the field <strong>category</strong> of a transaction.
     * @param responseListener - parsed response listener to get values array list of enum.
     */
    public void getEnumValues(@NonNull final String enumName, @NonNull final ParsedResponseListener responseListener) {
        transactionsData.getEnumValues(serverUri, dbsDataProvider, enumName, responseListener);
    }

    /**
     * Method to set cache for transaction list
     */

    public void setCachedTransactions(List<TransactionItem> list) {
        // The list is copied, so later changes to it do not reach the cache, and equal items
        // collapse to one. A null list throws NullPointerException.
        this.transactionsCached = new LinkedHashSet<>(list);
    }

    /**
     * Method to get transactions cached request
     */

    public List<TransactionItem> getCachedTransactions() {
        // Returns a copy. The cache must first be set by a successful fetch or by
        // setCachedTransactions; while it is null this throws NullPointerException.
        return new ArrayList<>(transactionsCached);
    }

    /**
     * Method to set get the base URI for the transactions
     *
     * @return base URI
     */
    @Override
    public URI getBaseURI() {
        return serverUri;
    }

    /**
     * Method to set specific URI for future requests
     *
     * @param uri URI for requests
     */
    @Override
    public void setBaseURI(URI uri) {
        this.serverUri = DbsClientUtils.tryToGetServerUrlWithoutServiceName(uri, "transaction-manager");
    }

    /**
     * Method to set the <code>DataProvider</code>. See {@link DBSDataProvider} for more details.
     *
     * @param dataProvider Data provider to authenticate requests
     */
    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dbsDataProvider = dataProvider;
    }

    @Override
    @Nullable
    public DBSDataProvider getDataProvider() {
        return dbsDataProvider;
    }

    @Deprecated
    public DBSDataProvider getDBSDataProvider() {
        return dbsDataProvider;
    }

    public void updateTransactions(@NonNull final TransactionPatchItem transactionPatchItem,
                                   @NonNull final GenericListener listener) {
        // The item is wrapped in an immutable single-element list, so the data layer must not
        // modify the list.
        updateTransactions(Collections.singletonList(transactionPatchItem), listener);
    }

    public void updateTransactions(@NonNull final List<TransactionPatchItem> transactionPatchItems,
                                   @NonNull final GenericListener listener) {
        transactionsData.updateTransactions(transactionPatchItems, serverUri, dbsDataProvider,
            listener);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setTransactionsData(TransactionsData transactionsData) {
        this.transactionsData = transactionsData;
    }
}
