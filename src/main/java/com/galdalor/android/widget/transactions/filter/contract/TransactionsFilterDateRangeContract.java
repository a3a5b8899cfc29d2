package com.galdalor.android.widget.transactions.filter.contract;

import com.galdalor.android.rendering.android.NativeContract;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * The interface provides methods for updating and building date range filters.
 */
public interface TransactionsFilterDateRangeContract extends NativeContract {

    /**
     * This method selects a date range start and end dates
     */
    void selectDateRange(@Nullable Date startDate, @Nullable Date endDate);
}
