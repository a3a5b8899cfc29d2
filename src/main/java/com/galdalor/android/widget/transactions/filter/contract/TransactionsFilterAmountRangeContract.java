package com.galdalor.android.widget.transactions.filter.contract;

import com.galdalor.android.rendering.android.NativeContract;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

/**
 * The interface provides methods for updating and building amount range filters.
 */
public interface TransactionsFilterAmountRangeContract extends NativeContract {

    /**
     * Select the amount range.
     *
     * @param amountFrom The from amount range value.
     * @param amountTo   The to amount range value.
     */
    void selectAmountRange(@Nullable BigDecimal amountFrom, @Nullable BigDecimal amountTo);

    /**
     * Apply the currently selected transaction amount range filter.
     */
    void applyFilter();
}
