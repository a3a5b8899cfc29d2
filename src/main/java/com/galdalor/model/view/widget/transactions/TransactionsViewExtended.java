/*
 * Widens the transactions view with turnover results, a stored filter, access to the current
 * transaction item, a loader, removal of single items and an installment-repayment alert.
 */
package com.galdalor.model.view.widget.transactions;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.android.widget.transactions.core.contract.TransactionsContract;
import com.galdalor.android.widget.transactions.core.contract.TransactionsView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

public interface TransactionsViewExtended<T extends TransactionsContract> extends TransactionsView<T> {

    /**
     * Gets the turnover response and an error response together in one call, so the implementation
     * decides which one applies.
     */
    void setTurnOver(TurnOversResponse response, ErrorResponse errorResponse);

    void setTransactionFilter(FilterQueryItem filter);

    FilterQueryItem getTransactionFilter();

    TransactionItem getTransactionItem();

    void showLoader();

    void hideLoader();

    /**
     * Separate from the inherited updateViewWithTransactionItem, which is redeclared below with
     * the same signature.
     */
    void updateViewWithTransactionItemUpdated(@NonNull TransactionItem transactionItem);

    @Override
    void updateViewWithTransactionItem(@NonNull TransactionItem transactionItem);

    @Override
    void searchQueryChanged(@NonNull String query);

    @Override
    void showSearchView();

    @Override
    void hideSearchView();

    void removeTransactionItem(TransactionItem transactionItem);

    void showRepayInstallmentsAlert();
}
