package com.galdalor.android.widget.transactions.filter.contract;

import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.rendering.android.NativeContract;

import org.jetbrains.annotations.Nullable;

/**
 * The interface provides methods for updating and building filters.
 */
public interface TransactionsFilterContract extends NativeContract {

    /**
     * This method opens a UI for selecting a date range for filtering the list
     * of transactions.
     */
    void openDateRangeFilter();

    /**
     * This method opens a UI for selecting a amount range for filtering the list
     * of transactions.
     */
    void openAmountRangeFilter();

    /**
     * This method opens a UI for selecting a transaction type for filtering the list
     * of transactions.
     */
    void openTypeFilter();

    /**
     * Select the filter by credit or debit indicator, or {@code null} for all.
     */
    void selectFilterByCreditDebitOrAll(@Nullable CreditDebitIndicator creditDebitIndicator);

    /**
     * This method resets and removes all transaction filters.
     */
    void resetFilters();

    /**
     * This method applies all transaction filters.
     */
    void applyFilters();
}
