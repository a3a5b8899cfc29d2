package com.galdalor.android.widget.transactions.core.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversRequest;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterInfo;

import java.util.Map;

/**
 * Contract a transactions view calls to load, search and filter transactions. Every load and
 * search method reports its result through a listener instead of returning data.
 * getTransactionsByProductId has two overloads: the map-based one accepts a null product id, while
 * the paged one requires a non-null id and takes page and size explicitly. getSize is the page
 * size meant for load more. The map parameters of the search and map-based load carry no nullness
 * annotation.
 */
public interface TransactionsContract extends NativeContract {

    /**
     * Get the default transactions widget size. This size will be used while using load more
     * items functionality.
     */
    int getSize();

    /**
     * Get the selected product. Throws {@link UnsupportedOperationException} unless overridden.
     */
    default @Nullable
    BaseProduct getSelectedProduct() {
        // The return type allows null, so throwing here keeps a missing override from looking like
        // "no product selected". Any implementation whose views read the selected product must
        // override this, or the call fails at runtime with UnsupportedOperationException.
        throw new UnsupportedOperationException("This method is not implemented");
    }

    /**
     * Get the delay to wait between search queries when searching the transactions.
     */
    long getSearchDelay();

    /**
     * Called when the user opens the filter view.
     * <p>
     * It is up to the view how to handle opening filter UI.
     */
    void openTransactionsFilter();


    /**
     * Called when the user selects a transaction. The method doesn't have a default handler,
     * it is up to the view to implement it.
     *
     * @param transactionItem The selected transaction instance.
     */
    void onTransactionSelected(@NonNull TransactionItem transactionItem);

    /**
     * Search for transactions by the query parameter.
     *
     * @param query    The search query.
     * @param listener Callback listener for receiving the response.
     */
    void searchTransactions(
        @NonNull String query,
        @NonNull TransactionsListener listener);

    /**
     * Search for transactions by the query and transactionRequestParams parameters.
     *
     * @param query                    The search query.
     * @param transactionRequestParams Extra request parameters
     * @param listener                 Callback listener for receiving the response.
     */
    void searchTransactions(
        @NonNull String query,
        Map<String, String> transactionRequestParams,
        @NonNull TransactionsListener listener);

    /**
     * Update the view with new filter info.
     */
    void updateTransactionsFilterInfo(@NonNull TransactionsFilterInfo transactionsFilterInfo);

    /**
     * Get the list of transactions by a product identifier.
     *
     * @param productId                The transaction product identifier.
     * @param transactionRequestParams Extra request parameters
     * @param listener                 Callback listener for receiving the response.
     */
    void getTransactionsByProductId(
        @Nullable String productId,
        Map<String, String> transactionRequestParams,
        @NonNull TransactionsListener listener);

    /**
     * Get the list of transactions by a product identifier.
     *
     * @param productId The transaction product identifier.
     * @param page      What page to load.
     * @param size      The max number of items.
     * @param listener  Callback listener for receiving the response.
     */
    void getTransactionsByProductId(
        @NonNull String productId, int page, int size, @NonNull TransactionsListener listener);

    /**
     * Get the list of transactions by a category identifier.
     *
     * @param categoryId The transaction category identifier.
     * @param page       What page to load.
     * @param size       The max number of items in a page.
     * @param listener   Callback listener for receiving the response.
     */
    void getTransactionsByCategory(
        @NonNull String categoryId, int page, int size, @NonNull TransactionsListener listener);

    /**
     * Get the turnovers of the transactions.
     *
     * @param turnOversRequest The turnovers request.
     * @param listener         Callback listener for receiving the response.
     */
    void getTurnovers(
        @NonNull final TurnOversRequest turnOversRequest,
        @NonNull TurnOverListener listener);

    /**
     * Get the totals for each category.
     *
     * @param categoryTotalsRequest The category totals request.
     * @param listener              Callback listener for receiving the response.
     */
    void getCategoryTotals(
        @NonNull final CategoryTotalsRequest categoryTotalsRequest,
        @NonNull CategoryTotalsListener listener);
}
