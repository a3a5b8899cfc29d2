package com.galdalor.android.widget.transactions.filter.dto;

import org.jetbrains.annotations.Nullable;

public abstract class TransactionsFilterDateRangeInfoKt {

    /**
     * Check if a dateRangeInfo object is null or empty.
     */
    public static final boolean isNullOrEmpty(@Nullable TransactionsFilterDateRangeInfo info) {
        // Null counts as empty, so callers can treat a missing date range and an empty one alike.
        return (info == null || info.isEmpty());
    }
}
