package com.galdalor.android.widget.transactions.filter.dto;

import org.jetbrains.annotations.Nullable;

public abstract class TransactionsFilterTypeInfoKt {

    /**
     * Check if an info object is null or empty.
     */
    public static final boolean isNullOrEmpty(@Nullable TransactionsFilterTypeInfo info) {
        // Null and empty both return true, so callers need one check for both cases.
        return (info == null || info.isEmpty());
    }
}
