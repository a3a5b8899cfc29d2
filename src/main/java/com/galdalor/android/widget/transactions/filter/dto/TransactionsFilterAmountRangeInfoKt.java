package com.galdalor.android.widget.transactions.filter.dto;

import org.jetbrains.annotations.Nullable;

public abstract class TransactionsFilterAmountRangeInfoKt {

    /**
     * Check if an info object is null or empty.
     */
    public static final boolean isNullOrEmpty(@Nullable TransactionsFilterAmountRangeInfo info) {
        // Short-circuits on null, so isEmpty is never called on a null info.
        return (info == null || info.isEmpty());
    }
}
