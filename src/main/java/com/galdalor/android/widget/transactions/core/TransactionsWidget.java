/*
 * Runs the transactions widget: it routes page, category and search requests to the transactions
 * client and turns pub-sub events into view updates. The broadcast receivers and the view share
 * mutable widget state: the selected product, the current search query, the filter info and a flag
 * set by state restore. That flag lets one fetch reuse the client's cached list. The client is
 * assigned in start or through its setter, and every fetch method dereferences it, so those calls
 * need one of these to run first. The receivers and most calls reach the view through
 * NativeRendererUtils.requireView.
 */
package com.galdalor.android.widget.transactions.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.transactions.TransactionsClient;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversRequest;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.widget.BaseWidget;
import com.galdalor.android.common.utils.widget.EventObserver;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.extension.NativeRendererUtils;
import com.galdalor.android.extension.RenderableUtils;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.transactions.core.contract.TransactionsContract;
import com.galdalor.android.widget.transactions.core.contract.TransactionsView;
import com.galdalor.android.widget.transactions.core.dto.SearchValue;
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterInfo;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionsWidget<T extends TransactionsView> extends BaseWidget<T> implements TransactionsContract {

    public static final String KEY_QUERY = "query";
    public static final String KEY_ARRANGEMENT_ID = "arrangementId";
    @Deprecated
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_FROM = "from";
    public static final String KEY_SIZE = "size";
    /**
     * Page size used by getSize when the renderable has no usable "size" preference.
     */
    public static final int PAGINATION_DEFAULT_SIZE = 10;
    public static final String KEY_SELECTED_PRODUCT = "selectedProduct";

    public static final String KEY_DELAY = "delay";
    /**
     * Fallback for getSearchDelay when the "delay" preference is missing or empty.
     */
    private static final long DEFAULT_SEARCH_DELAY = 500;
    /**
     * Contains current search query
     */
    @NonNull
    protected String currentSearchQuery = "";

    private static final String TAG = "TransactionsWidget";

    @Nullable
    private BaseProduct selectedProduct;

    public static final String EVENT_SELECT_PRODUCT = "bb.action.products.select-product";
    public static final String EVENT_SEARCH_BAR_OPEN = "bb.action.transactions.search.open";
    public static final String EVENT_SEARCH_BAR_CLOSE = "bb.action.transactions.search.close";
    public static final String EVENT_SEARCH_BAR_CHANGED = "bb.action.transactions.search.changed";
    public static final String EVENT_SEARCH_BAR_SET = "bb.action.transactions.search.set";

    public static final String EVENT_TRANSACTION_SELECTED = "bb.action.transactions.transaction-selected";

    private static final String KEY_CATEGORY = "category";

    protected TransactionsClient transactionsClient;

    /**
     * Set to true by restoreInstanceState, and cleared only by a product fetch that finds a
     * non-empty cache.
     */
    private boolean initFromLifeCycleEvent;
    private Gson gson = new Gson();

    public TransactionsWidget(@NonNull Context context) {
        this(BackbaseInstance.require(), context);
    }

    public TransactionsWidget(@NonNull Backbase backbase, @NonNull Context context) {
        super(backbase);
        this.context = context;
    }

    /**
     * Receives the selected product and updates the view with it.
     */
    @VisibleForTesting
    final SelectedProductReceiver selectedProductReceiver = new SelectedProductReceiver();

    public final class SelectedProductReceiver extends BroadcastReceiver {
        @Override
        @SuppressWarnings("ConstantConditions")
        public void onReceive(Context context, Intent intent) {
            // Overwrites the field even when the payload yields null, so an event without a
            // product clears the selection without touching the view.
            selectedProduct = (BaseProduct) PubSubUtils.getParcelable(intent);
            if (selectedProduct != null) {
                NativeRendererUtils.requireView(TransactionsWidget.this).updateViewWithProduct(selectedProduct);
            }
        }
    }

    @VisibleForTesting
    final TransactionReceiver transactionReceiver = new TransactionReceiver();

    public final class TransactionReceiver extends BroadcastReceiver {
        private TransactionReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Events with no data, or data Gson parses to null, are ignored.
            String data = PubSubConverter.getPubSubDataFromIntent(intent);
            if (data != null) {
                TransactionItem transactionItem = gson.fromJson(data, TransactionItem.class);
                if (transactionItem != null) {
                    NativeRendererUtils.requireView(TransactionsWidget.this).updateViewWithTransactionItem(transactionItem);
                }
            }
        }
    }

    @VisibleForTesting
    final TransactionFiltersReceiver transactionFiltersReceiver = new TransactionFiltersReceiver(this);

    @NonNull
    protected TransactionsFilterInfo transactionsFilterInfo = new TransactionsFilterInfo();

    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public long getSearchDelay() {
        String delay = renderable.getPreference(KEY_DELAY);
        // Missing or empty falls back to the default; "750" gives 750, and a non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        return delay != null && !delay.isEmpty() ? Long.parseLong(delay) : DEFAULT_SEARCH_DELAY;
    }

    @Nullable
    @Override
    public BaseProduct getSelectedProduct() {
        return selectedProduct;
    }

    @Override
    public int getSize() {
        String size = renderable.getPreference(KEY_SIZE);
        // Same rule as the delay: "20" gives 20, while an absent or empty preference gives 10.
        return size != null && !size.isEmpty() ? Integer.parseInt(size) : PAGINATION_DEFAULT_SIZE;
    }

    @Override
    public void searchTransactions(@NonNull String query, @NonNull TransactionsListener listener) {
        searchTransactions(query, null, listener);
    }

    @Override
    public void searchTransactions(@NonNull String query, Map<String, String> additions,
            @NonNull TransactionsListener listener) {
        // A caller-supplied map is mutated in place, so it keeps the query and arrangement id
        // after the call.
        if (additions == null) {
            additions = new HashMap<>();
        }
        additions.put(KEY_QUERY, query);
        // Search needs a product with a non-empty id. It always invalidates the cache and passes
        // the caller's listener unwrapped, unlike getTransactionsByProductId.
        if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getId())) {
            additions.put(KEY_ARRANGEMENT_ID, selectedProduct.getId());
            transactionsClient.getTransactions(additions, true, listener);
            return;
        }
        // Without a product no request is made; the listener gets a 400 Response at once, on the
        // caller's thread.
        listener.onError(new Response("Ensure a product is selected to perform a search.", 400, new HashMap()));
    }

    @Override
    public void getTransactionsByCategory(@NonNull String category, int from, int size, @NonNull TransactionsListener listener) {
        Map<String, String> additions = new HashMap<>();
        additions.put(KEY_SIZE, Integer.toString(size));
        additions.put(KEY_FROM, Integer.toString(from));
        additions.put(KEY_CATEGORY, category);
        // A null product id means no arrangementId key is added, so the request is filtered only
        // by category, from and size.
        getTransactionsByProductId(null, additions, listener);
    }

    @Override
    public void getTransactionsByProductId(@NonNull String productId, int from, int size
            , @NonNull TransactionsListener listener) {
        // Paging values travel as strings; from 20 and size 10 become "20" and "10".
        Map<String, String> additions = new HashMap<>();
        additions.put(KEY_SIZE, Integer.toString(size));
        additions.put(KEY_FROM, Integer.toString(from));
        getTransactionsByProductId(productId, additions, listener);
    }

    @Override
    public void getTransactionsByProductId(@Nullable String productId, Map<String, String> additions, @NonNull TransactionsListener listener) {
        if (additions == null) {
            additions = new HashMap<>();
        }
        // A null or empty id leaves any arrangementId the caller already put in the map untouched.
        if (productId != null && !productId.isEmpty()) {
            additions.put(KEY_ARRANGEMENT_ID, productId);
        }
        // After a state restore, reuse the cached transactions once instead of reloading them
        boolean shouldInvalidateCache;
        // Example: after a restore with 10 cached items, the first call passes false and clears
        // the flag, and the next call passes true. If the cache is null or empty, the flag stays
        // set for a later call.
        if (initFromLifeCycleEvent && transactionsClient.getCachedTransactions() != null
                && !transactionsClient.getCachedTransactions().isEmpty()) {
            shouldInvalidateCache = false;
            initFromLifeCycleEvent = false;
        } else {
            shouldInvalidateCache = true;
        }
        // The caller's listener is wrapped so the widget travels with the callbacks; results still
        // reach the caller unchanged.
        transactionsClient.getTransactions(additions, shouldInvalidateCache, new TransactionsListenerImpl(this, listener));
    }

    @Override
    public void getTurnovers(@NonNull TurnOversRequest request, @NonNull TurnOverListener listener) {
        transactionsClient.getTurnOvers(request, listener);
    }

    @Override
    public void getCategoryTotals(@NonNull CategoryTotalsRequest request, @NonNull CategoryTotalsListener listener) {
        transactionsClient.getCategoryTotals(request, listener);
    }

    @Override
    public void initDefaultEventMap() {
        // Product selection and the three search-bar events are default observers. The
        // transaction-selected receiver is bound only to the DETAILS mode.
        addEvent(new EventObserver(EVENT_SELECT_PRODUCT, selectedProductReceiver));
        addEvent(new EventObserver(EVENT_SEARCH_BAR_OPEN, searchBarOpenReceiver));
        addEvent(new EventObserver(EVENT_SEARCH_BAR_CLOSE, searchBarCloseReceiver));
        addEvent(new EventObserver(EVENT_SEARCH_BAR_CHANGED, searchBarChangedReceiver));
        addOrReplaceMode(Mode.DETAILS.name(), Collections.singletonList(new EventObserver(EVENT_TRANSACTION_SELECTED, transactionReceiver)));
        // The filter-apply observer is registered right away with backbase rather than through the
        // event map.
        backbase.registerObserver("bb.action.transactions.filter.apply", transactionFiltersReceiver);
    }

    @Override
    public boolean isModeSupported() {
        return true;
    }

    @Override
    public void onTransactionSelected(@NonNull TransactionItem transactionItem) {
        // If the JSONException is thrown, json stays null and the event is still published, with a
        // null payload.
        JSONObject json = null;
        try {
            // The item's own additions map is changed: the selected product is stored there as a
            // Gson JSON string under "selectedProduct".
            Map<String, String> additions = transactionItem.getAdditions();
            if (additions == null) {
                additions = new HashMap<>();
            }

            if (selectedProduct != null) {
                additions.put(KEY_SELECTED_PRODUCT, gson.toJson(selectedProduct));
            }
            transactionItem.setAdditions(additions);

            json = new JSONObject(gson.toJson(transactionItem));

        } catch (JSONException e) {
            BBLogger.error(TAG, e, e.getMessage());
        }

        backbase.publishEvent(EVENT_TRANSACTION_SELECTED, RenderableUtils.requireId(renderable), json);
    }

    @Override
    public void openTransactionsFilter() {
        // Publishes the widget's current filter info, tagged with this renderable's id.
        backbase.publishEvent("bb.action.transactions.filter.open",
                RenderableUtils.requireId(renderable), transactionsFilterInfo);
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {
        // The flag is set before the view restores itself, so any fetch the view starts during its
        // restore already sees it.
        initFromLifeCycleEvent = true;
        NativeRendererUtils.requireView(this).restoreInstanceState(bundle);
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        // The view's saved values are copied into the given bundle, and that same bundle is
        // returned.
        bundle.putAll(NativeRendererUtils.requireView(this).saveInstanceState(bundle));
        return bundle;
    }

    @VisibleForTesting
    public void setSelectedProduct(@Nullable BaseProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    @VisibleForTesting
    public void setTransactionsClient(TransactionsClient transactionsClient) {
        this.transactionsClient = transactionsClient;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        super.start(renderable, parent);
        // The client is obtained before initializeView, so any request the view makes while it is
        // created finds a client set.
        this.transactionsClient = backbase.getClient(TransactionsClient.class);
        this.view = initializeView(this.context, renderable, parent, this);
    }

    @Override
    public void updateTransactionsFilterInfo(@NonNull TransactionsFilterInfo filterInfo) {
        // Show the new filter info and re-run the current search query
        transactionsFilterInfo = filterInfo;
        // The view shows the new filter first, and then the stored query is re-run so the results
        // reflect that filter.
        NativeRendererUtils.requireView(this).updateViewWithTransactionsFilterInfo(filterInfo);
        NativeRendererUtils.requireView(this).searchQueryChanged(currentSearchQuery);
    }

    @Override
    public void destroy() {
        // Unregistered here because the event map that super.destroy works from does not include
        // this observer.
        backbase.unregisterObserver(transactionFiltersReceiver);
        super.destroy();
    }

    @VisibleForTesting
    final SearchBarOpenReceiver searchBarOpenReceiver = new SearchBarOpenReceiver();

    public final class SearchBarOpenReceiver extends BroadcastReceiver {
        private SearchBarOpenReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the search view on the open event; the event data is not read.
            NativeRendererUtils.requireView(TransactionsWidget.this).showSearchView();
        }
    }

    @VisibleForTesting
    final SearchBarCloseReceiver searchBarCloseReceiver = new SearchBarCloseReceiver();

    public final class SearchBarCloseReceiver extends BroadcastReceiver {
        private SearchBarCloseReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the search view on the close event; the event data is not read.
            NativeRendererUtils.requireView(TransactionsWidget.this).hideSearchView();
        }
    }

    @VisibleForTesting
    final SearchBarChangedReceiver searchBarChangedReceiver = new SearchBarChangedReceiver();

    public final class SearchBarChangedReceiver extends BroadcastReceiver {
        private SearchBarChangedReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = PubSubConverter.getPubSubDataFromIntent(intent);
            if (data != null) {
                SearchValue searchValue = gson.fromJson(data, SearchValue.class);
                if (searchValue != null) {
                    // The query is stored before the view is told, so a later filter update
                    // re-runs this same query.
                    currentSearchQuery = searchValue.value;
                    NativeRendererUtils.requireView(TransactionsWidget.this)
                            .searchQueryChanged(currentSearchQuery);
                }
            }
        }
    }
}
