package com.galdalor.android.client.transactions.data;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.TransactionPatchItem;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.client.transactions.dto.types.Forecast;
import com.galdalor.android.client.transactions.dto.types.IntervalDuration;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.common.utils.dbs.GenericListener;
import com.galdalor.android.common.utils.dbs.ParsedResponseListener;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Network operations of the transactions client. Each method takes the base URI and the provider
 * per call, and reports its result only through the given listener.
 */
public interface TransactionsData {

    /**
     * Fetches transaction items from server
     *
     * @param transactionParams query parameters of the request
     * @param uri base URL of the request.
     * @param provider the provider executing the request.
     * @param transactionsListener transaction fetch listener
     */
    void getTransactions(@NonNull Map<String, String> transactionParams,
                                @NonNull URI uri,
                                @NonNull DBSDataProvider provider,
                                @NonNull TransactionsListener transactionsListener);

    /**
     * Get turnovers for accounts
     *
     * @param arrangementIds accounts list
     * @param periodStartDate start date
     * @param periodEndDate end date
     * @param intervalDuration interval duration
     * @param intervalStartDay interval start day
     * @param forecast forecast
     * @param uri base URL of the request.
     * @param provider the provider executing the request.
     * @param turnOverListener turnover listener
     */
    void getTurnOvers(@NonNull List<String> arrangementIds,
                      @NonNull String periodStartDate,
                      @NonNull String periodEndDate,
                      @NonNull IntervalDuration intervalDuration,
                      int intervalStartDay,
                      Forecast forecast,
                      URI uri,
                      DBSDataProvider provider,
                      TurnOverListener turnOverListener
                      );

    /**
     * Get category totals
     *
     * @param creditDebitIndicator credit/debit indicator
     * @param arrangementIds arrangement id list
     * @param periodStartDate period start date
     * @param periodEndDate period end date
     * @param intervalDuration period duration
     * @param parentCategory parent category
     * @param uri base URL of the request.
     * @param provider the provider executing the request.
     * @param categoryTotalsListener category total listener
     */
    void getCategoryTotals(@NonNull CreditDebitIndicator creditDebitIndicator,
                                  @NonNull List<String> arrangementIds,
                                  @NonNull String periodStartDate,
                                  @NonNull String periodEndDate,
                                  IntervalDuration intervalDuration,
                                  String parentCategory,
                                  URI uri,
                                  DBSDataProvider provider,
                                  CategoryTotalsListener categoryTotalsListener
                                  );

    /**
     * Update transactions
     *
     * @param patchItems transaction patch items
     * @param uri base URL of the request.
     * @param provider the provider executing the request.
     * @param genericListener update listener
     */
    void updateTransactions(@NonNull List<TransactionPatchItem> patchItems,
                            @NonNull URI uri,
                            @NonNull DBSDataProvider provider,
                            @NonNull GenericListener genericListener);

    /**
     * Get check images
     *
     * @param uri base URL of the request.
     * @param provider the provider executing the request.
     * @param transactionId transaction id
     * @param parsedResponseListener image listener
     */
    default void getCheckImages(@NonNull URI uri,
                                @NonNull DBSDataProvider provider,
                                @NonNull String transactionId,
                                @NonNull ParsedResponseListener parsedResponseListener) {
        // This default always throws UnsupportedOperationException, so an implementation must
        // override it before callers can request check images.
        throw new UnsupportedOperationException("getCheckImages was not implemented in TransactionsData.class");
    }

    /**
     * Get enum values
     *
     * @param uri base URL of the request.
     * @param provider the provider executing the request.
     * @param code enum code
     * @param parsedResponseListener enum values listener
     */
    default void getEnumValues(@NonNull URI uri,
                               @NonNull DBSDataProvider provider,
                               @NonNull String code,
                               @NonNull ParsedResponseListener parsedResponseListener) {
        // This default always throws UnsupportedOperationException, so an implementation must
        // override it before callers can request enum values.
        throw new UnsupportedOperationException("getEnumValues was not implemented in TransactionsData.class");
    }
}
