package com.galdalor.android.widget.transactions.filter.contract;

import com.galdalor.android.rendering.android.NativeContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The interface provides methods for updating and building transaction type filters.
 */
public interface TransactionsFilterTypeContract extends NativeContract {

    /**
     * Select the types from a given list of strings.
     */
    void selectTypes(@NotNull List<String> types);

    /**
     * This method loads the transaction types.
     */
    void loadTransactionTypes();
}
