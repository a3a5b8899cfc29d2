package com.galdalor.android.widget.transactions.core.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterInfo;

/**
 * View side of a TransactionsContract. T ties the view to the contract type it is rendered with.
 */
public interface TransactionsView<T extends TransactionsContract> extends NativeView<T> {

    /**
     * Update the view with the given transaction item.
     *
     * @param transactionItem The transaction item, which action will be performed.
     */
    void updateViewWithTransactionItem(@NonNull TransactionItem transactionItem);

    /**
     * Get the current page. Returns 0 by default.
     */
    default int getCurrentPage() {
        // A view that does not track paging always reports page 0.
        return 0;
    }

    /**
     * Called when the search query changes.
     */
    void searchQueryChanged(@NonNull String query);

    /**
     * Show the search view.
     */
    void showSearchView();

    /**
     * Hide the search view.
     */
    void hideSearchView();

    /**
     * Update the view with new filter info. Logs a warning unless overridden.
     */
    default void updateViewWithTransactionsFilterInfo(
        @NonNull TransactionsFilterInfo transactionsFilterInfo) {
        // The default only logs a warning. The filter update never reaches the UI unless the view
        // overrides this, and the call itself never fails.
        BBLogger.warning(TransactionsView.class.getSimpleName(),
            "The method 'updateViewWithTransactionsFilterInfo(TransactionsFilterInfo)' is not " +
                "implemented in the view.");
    }

    /**
     * Updates the view with the selected product. It is up to the view implementation what to do
     * with the selected product. Logs a warning unless overridden.
     */
    default void updateViewWithProduct(@Nullable BaseProduct baseProduct) {
        // Same as the filter default: the product, null or not, is only logged about and never
        // shown unless the view overrides this.
        BBLogger.warning(TransactionsView.class.getSimpleName(),
            "The method 'updateViewWithProduct(BaseProduct)' is not " +
                "implemented in the view.");
    }
}
