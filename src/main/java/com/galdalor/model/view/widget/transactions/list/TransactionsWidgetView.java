/*
 * Shows a paged, refreshable list of transactions for the contract's selected product, with a
 * filter, a delayed text search and a horizontal currency selector. A filter change, a search
 * change, hiding the search and the list's next-page callback all go through getTransactions. It
 * either schedules a search through the transactions client or asks the contract for a page by
 * product id. Every response lands in a TransactionsListenerImpl, which rebuilds the currency
 * selector and toolbar, then shows an error view or fills or appends the adapter. onCreate must
 * run first, because it creates the client, views and adapters that every other method uses.
 */
package com.galdalor.model.view.widget.transactions.list;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.client.transactions.TransactionsClient;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.TransactionsContractExtended;
import com.galdalor.model.view.widget.transactions.TransactionsViewExtended;
import com.galdalor.model.view.widget.transactions.list.adapter.CurrencyAdapter;
import com.galdalor.model.view.widget.transactions.list.adapter.CurrencyAdapterItem;
import com.galdalor.model.view.widget.transactions.list.adapter.TransactionsListAdapter;
import com.galdalor.model.view.widget.transactions.model.MonthTotal;
import com.galdalor.model.view.widget.transactions.utils.LinearLayoutManagerWrapper;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Acts as its own transaction-click and currency-click listener; it passes itself to the list
 * adapter in initList and to the currency adapter in initializeViews.
 */
public class TransactionsWidgetView extends BaseNativeView<TransactionsContractExtended>
    implements TransactionsViewExtended<TransactionsContractExtended>, TransactionsListAdapter.ItemClickListener,
        CurrencyAdapter.OnItemCurrencyClickItem {

    private static final String TAG = TransactionsWidgetView.class.getSimpleName();
    /**
     * Minimum query length for a text search; a query of "a" takes the product-based request,
     * while "ab" schedules a search.
     */
    private static final int SEARCH_THRESHOLD = 2;

    /**
     * Holds only listeners made by newTransactionsListener, from creation until their onSuccess or
     * onError removes them, so cancelActiveTransactionListeners can reach requests still in
     * flight.
     */
    @NonNull
    private final Set<TransactionsListenerImpl> activeTransactionsListeners = new HashSet<>();

    /**
     * Shared by every request that getTransactions starts; it has no month total and is never
     * added to the active set, so cancelling never affects it.
     */
    private final TransactionsListenerImpl transactionsListener = new TransactionsListenerImpl();

    private SwipeRefreshLayout swipeRefreshLayout;
    private WidgetListView widgetListView;

    private TransactionsListAdapter transactionsListAdapter;

    // Filter parameters

    private FilterQueryItem filter;

    // Search parameters

    private Runnable searchRunnable;
    private String currentSearchQuery;

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * view; it runs the delayed search runnable.
     */
    private final Handler handler = new Handler();
    private TransactionsClient transactionsClient;

    private RecyclerView recyclerViewCurrency;
    private CurrencyAdapter currencyAdapter;

    /**
     * Set by newTransactionsListener and never cleared in this class; while true,
     * updateToolbarIconsVisibility removes the whole options menu.
     */
    private boolean isCategoryView = false;
    /**
     * Cached from the selected product so onResume can decide whether to restore the toolbar
     * icons.
     */
    private String productKind;

    /**
     * The raw "products" addition of the selected product, copied into the chosen currency product
     * before navigating away.
     */
    private String productStringList;

    public TransactionsWidgetView(final Context context) {
        super(context);
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void setTurnOver(
        final TurnOversResponse turnOversResponse, final ErrorResponse errorResponse
    ) {
    }

    @Override
    public void setTransactionFilter(final FilterQueryItem filterQueryItem) {
        filter = filterQueryItem;
        // Resets the list's paging before reloading; onSuccess replaces the adapter contents only
        // when getCurrentPage() is 0 and appends otherwise.
        widgetListView.resetParams();
        getTransactions();
    }

    @Override
    public FilterQueryItem getTransactionFilter() {
        return filter;
    }

    @Override
    public void updateViewWithTransactionItem(@NonNull final TransactionItem transactionItem) {
    }

    @Override
    public void updateViewWithTransactionItemUpdated(@NonNull final TransactionItem transactionItem
    ) {
        transactionsListAdapter.update(transactionItem);
    }

    @Override
    public TransactionItem getTransactionItem() {
        return null;
    }

    @Override
    public void removeTransactionItem(final TransactionItem transactionItem) {
        transactionsListAdapter.remove(transactionItem);
    }

    @Override
    public void showRepayInstallmentsAlert() {
    }

    @Override
    public void onCreate(final ViewGroup container) {
        super.onCreate(container);

        // requireNonNull throws here if the Backbase instance is not set up, so the view cannot be
        // created without it.
        transactionsClient =
            Objects.requireNonNull(Backbase.getInstance()).getClient(TransactionsClient.class);

        // With a non-null root, View.inflate attaches the layout to container and returns
        // container itself, so the lookups below search the whole container.
        final ViewGroup currentView = (ViewGroup) View.inflate(getContext(), getLayoutRes(), container);
                // initializeViews must precede initList, because initList uses the widgetListView
                // and swipeRefreshLayout found there.
                this.initializeViews(currentView);
                this.initList();

                // Reset the toolbar icons when the view is launched
                EventHelper.publish(
                    "bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT)
                );
            }

            @Override
            public void showSearchView() {
            }

            @Override
            public void hideSearchView() {
                // Clearing the query to null makes getTransactions fall back to the product
                // request and lets fillCurrencyList update the toolbar again.
                currentSearchQuery = null;
                widgetListView.resetParams();
                getTransactions();
            }

            @Override
            public void searchQueryChanged(@NonNull String query) {
                // Every query change restarts paging; a query shorter than SEARCH_THRESHOLD
                // reloads the product's transactions at once instead of searching.
                currentSearchQuery = query;
                widgetListView.resetParams();
                getTransactions();
            }

            /**
             * Removes any pending search first, so a stale query cannot fire after a newer
             * request. With neither a long enough query nor a selected product, nothing is
             * requested.
             */
            final void getTransactions() {
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                if (
                    currentSearchQuery != null && currentSearchQuery.length() >= SEARCH_THRESHOLD
                ) {
                    searchTransactions();
                } else if (
                    getContract().getSelectedProduct() != null
                ) {
                    // The centre progress is shown only on the product path; the search path shows
                    // none here.
                    widgetListView.showCenterProgress();

                    // Empty strings for the query and product id keep this a plain product
                    // request, with only paging and the filter applied.
                    final Map<String, String> options =
                        TransactionUtils.getQueryParamsForTransactionRequest(
                            widgetListView.getCurrentPage(),
                            getContract().getSize(), "", "", filter
                        );
                    getContract().getTransactionsByProductId(
                        getContract().getSelectedProduct().getId(), options, transactionsListener
                    );
                }
            }

            private void initList() {
                // Starts with an empty list; rows arrive through updateWith or appendWith in the
                // listener.
                transactionsListAdapter = new TransactionsListAdapter(
                    new ArrayList<>(), this, getContext(),
                    getContract().getCreditDebitIndicator()
                );
                widgetListView.initialize(
                    new LinearLayoutManagerWrapper(getContext()), transactionsListAdapter,
                    swipeRefreshLayout, getLoadNextPageListener()
                );
                // The adapter's own scroll listener is added next to the paging listener given to
                // widgetListView.
                widgetListView.getRecyclerView()
                    .addOnScrollListener(transactionsListAdapter.getOnScrollListener());
            }

            /**
             * True when a filter exists and any of its seven fields is non-empty. For example, a
             * filter with only amountGreaterThan "10" gives the filled filter icon and the FILTER
             * error view type.
             */
            private boolean isFilterSelected() {
                return filter != null && (!filter.getAmountGreaterThan().isEmpty()
                    || !filter.getAmountLessThan().isEmpty()
                    || !filter.getBookingDateLessThan().isEmpty()
                    || !filter.getBookingDateGreaterThan().isEmpty()
                    || !filter.getCreditDebitIndicator().isEmpty()
                    || !filter.getFilteredCategories().isEmpty()
                    || !filter.getFilteredTags().isEmpty());
            }

            private void searchTransactionsNow() {
                // With no selected product the search is sent with an empty product id.
                final String productId = getContract().
                    getSelectedProduct() != null ? getContract().getSelectedProduct().getId() : "";
                final Map<String, String> options =
                    TransactionUtils.getQueryParamsForTransactionRequest(
                        widgetListView.getCurrentPage(), getContract().getSize(),
                        currentSearchQuery, productId, filter
                    );
                // Search results reuse the shared listener, so they are paged, marked end-of-list
                // and shown exactly like product results.
                transactionsClient.getTransactions(
                    options, true,
                    transactionsListener
                );
            }


            /**
             * Debounces typing: each call replaces the pending runnable, so only the last query in
             * a burst is sent. With a 500 ms delay, typing "ab" and then "abc" 200 ms later sends
             * only "abc", about 500 ms after the last key.
             */
            private void searchTransactions() {
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                searchRunnable = () -> searchTransactionsNow();
                handler.postDelayed(searchRunnable, getContract().getSearchDelay());
            }

            private void showOrHideCurrencyAdapter(CurrencyAdapter currencyAdapter) {
                // The selector is shown only with two or more distinct currencies; with zero or
                // one it is hidden.
                boolean isShow = currencyAdapter.getItemCount() > 1;
                if (recyclerViewCurrency != null) {
                    recyclerViewCurrency.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }

            private void showToolbarIcons() {
                ActivityOptionsMenuControllerUtil.addSearchViewItemInOptionsMenu(
                    R.drawable.ic_search_nlb, R.string.search_title,
                    getContract().getRenderable().getPreference("search")
                );
                // The icon turns filled while isFilterSelected holds, so toolbar rebuilds reflect
                // the current filter.
                ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(
                    isFilterSelected() ? R.drawable.ic_filter_full : R.drawable.ic_filter,
                    R.string.transactions_icon_filter,
                    "bb.action.transaction.filter.icon.one"
                );
            }

            /**
             * Category view removes the whole menu, investment accounts remove only the items, and
             * every other product kind gets search and filter icons. A null item changes nothing.
             */
            private void updateToolbarIconsVisibility(BaseProduct item) {
                if (isCategoryView) {
                    ActivityOptionsMenuControllerUtil.removeOptionsMenu();
                    return;
                }
                if (item == null) {
                    return;
                }
                productKind = item.getProductKind();
                if (productKind.equalsIgnoreCase(
                    "InvestmentAccounts")) {
                    ActivityOptionsMenuControllerUtil.removeAllMenuItems();
                } else {
                    showToolbarIcons();
                }
            }

            /**
             * Only flags each listener; the requests keep running, and each listener leaves the
             * set when its response arrives.
             */
            public final void cancelActiveTransactionListeners() {
                BBLogger.debug(TAG, String.format(Locale.US, "Cancelling %d listeners",
                    activeTransactionsListeners.size()));
                for (final TransactionsListenerImpl listenerImpl : activeTransactionsListeners) {
                    listenerImpl.cancel();
                }
            }

            /**
             * Called on every response to rebuild the selector from the products in the selected
             * product's additions, keeping only the first product per currency. For example,
             * products EUR-a, USD-b and EUR-c give items for a and b.
             */
            public void fillCurrencyList() {
                BaseProduct selectedProduct = getContract().getSelectedProduct();
                if (selectedProduct == null) {
                    return;
                }

                // Toolbar updates are skipped while a query is set, even an empty one, and resume
                // once hideSearchView resets it to null.
                if (currentSearchQuery == null) {
                    updateToolbarIconsVisibility(selectedProduct);
                }

                List<Product> list = UtilProduct.extractProductsFromAdditionData(selectedProduct);

                if (selectedProduct.getAdditions() != null) {
                    productStringList = (String) selectedProduct.getAdditions()
                        .get("products");
                }

                ArrayList<CurrencyAdapterItem> currencyList = new ArrayList<>();
                ArrayList<String> currencyCodes = new ArrayList<>();

                for (Product listItem : list) {
                    String currency = UtilProduct.getCurrencyFromProduct(listItem);
                    if (!currencyCodes.contains(currency)) {
                        currencyList.add(new CurrencyAdapterItem(listItem));
                        currencyCodes.add(currency);
                    }
                }

                currencyAdapter.setData(currencyList);

                if (!currencyList.isEmpty()) {
                    // The first product is selected first, then the contract's product on the next
                    // line, so the contract's product is the last selection applied.
                    currencyAdapter.selectItem(new CurrencyAdapterItem(list.get(0)));
                }

                currencyAdapter.selectItem(
                    new CurrencyAdapterItem(getContract().getProduct()));

                showOrHideCurrencyAdapter(currencyAdapter);
            }

            /**
             * Creates a new transactions listener that handles monthly total
             */
            public final TransactionsListener newTransactionsListener(
                final MonthTotal monthTotal
            ) {
                // Creating any month-total listener switches the view into category mode, which
                // removes the options menu on the next currency refresh.
                isCategoryView = true;
                final TransactionsListenerImpl listener = new TransactionsListenerImpl(monthTotal);
                activeTransactionsListeners.add(listener);
                return listener;
            }

            /**
             * Receives one request's result. Cancelling suppresses only the list and error
             * updates, not the currency refresh or removal from the active set.
             */
            public final class TransactionsListenerImpl implements TransactionsListener {

                /**
                 * Null for the shared listener; on the first page it is passed to the adapter
                 * together with the items.
                 */
                private final MonthTotal monthTotal;
                private boolean cancelled;

                public TransactionsListenerImpl() {
                    this(null);
                }

                private TransactionsListenerImpl(@Nullable final MonthTotal monthTotal) {
                    this.monthTotal = monthTotal;
                }

                @Override
                public void onSuccess(List<TransactionItem> transactionItems) {
                    // Runs before the cancelled check, so even a cancelled response refreshes the
                    // currency selector and toolbar.
                    fillCurrencyList();

                    activeTransactionsListeners.remove(this);

                    if (cancelled) {
                        return;
                    }

                    // A short page marks the end. With a page size of 20, 12 items or none stop
                    // further paging, while exactly 20 lets the next page load.
                    if (
                        CollectionUtils.isEmpty(transactionItems) ||
                            (transactionItems != null && transactionItems.size() <
                                getContract().getSize()
                            )
                    ) {
                        widgetListView.setEndOfListReached(true);
                    }

                    // An error view appears only for an empty first page. An empty later page goes
                    // to the else branch and appends nothing.
                    if (CollectionUtils.isEmpty(transactionItems)
                        && widgetListView.getCurrentPage() == 0
                    ) {
                        final ErrorView.ErrorType errorType;

                        // NO_SEARCH_RESULTS only applies when a non-empty query is set; otherwise
                        // the empty state is shown.
                        if (currentSearchQuery != null && !currentSearchQuery.isEmpty()) {
                            errorType = ErrorView.ErrorType.NO_SEARCH_RESULTS;
                        } else {
                            errorType = ErrorView.ErrorType.EMPTY;
                        }

                        widgetListView.showErrorView(errorType, getErrorTypeView());
                    } else {
                        // The latest header is read before appending, so a later page can continue
                        // the adapter's last section instead of starting a new one.
                        final String lastHeader = transactionsListAdapter.getLatestHeader();
                        widgetListView.showList();
                        if (widgetListView.getCurrentPage() == 0) {
                            // On the first page, a first item whose "externalProductKindId"
                            // addition is "kind4" adds top padding to the list.
                            if (transactionItems != null && transactionItems.size() > 0
                                && transactionItems.get(0) != null
                                && transactionItems.get(0).getAdditions() != null
                                && !TextUtils.isEmpty(
                                (CharSequence) transactionItems.get(0).getAdditions()
                                    .get("externalProductKindId"))
                                && Objects.equals(
                                transactionItems.get(0).getAdditions()
                                    .get("externalProductKindId"),
                                "kind4")
                            ) {
                                // Converts 18 dp to pixels with rounding. At a density of 2.0 this
                                // gives 36.5, truncated to 36; at 2.625 it gives 47.75, truncated
                                // to 47.
                                int marginPx = (int) ((18 * widgetListView.getContext()
                                    .getResources().getDisplayMetrics().density) + 0.5f);
                                widgetListView.setPadding(0, marginPx, 0, 0);
                            }
                            transactionsListAdapter.updateWith(transactionItems, monthTotal);
                        } else {
                            transactionsListAdapter.appendWith(transactionItems, lastHeader);
                        }
                    }
                }

                @Override
                public void onError(@NonNull final Response response) {
                    // The currency refresh is skipped when the selected product is a TermDeposits.
                    if (!(getContract()
                        .getSelectedProduct() instanceof TermDeposits)) {
                        fillCurrencyList();
                    }

                    activeTransactionsListeners.remove(this);

                    if (cancelled) {
                        return;
                    }

                    // The error view type is FILTER when a filter is active and TRANSACTIONS
                    // otherwise, as chosen by getErrorTypeView.
                    widgetListView.showErrorView(response, getErrorTypeView());
                }

                public void cancel() {
                    cancelled = true;
                }
            }

            public void initializeViews(@NonNull final ViewGroup container) {
                swipeRefreshLayout = container.findViewById(R.id.swipeRefreshLayout);
                widgetListView = container.findViewById(R.id.widgetListView);

                // The debounced add button publishes a navigation event carrying the renderable's
                // id.
                container.findViewById(R.id.buttonAdd).setOnClickListener(
                    new DebouncedOnClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            EventHelper.publishNavigationEvent(
                                "bb.action.rdc-history.new-deposit", getContract()
                                    .getRenderable()
                                    .getId()
                            );
                        }
                    }
                );

                // The adapter is created even when the layout has no currency RecyclerView, so
                // fillCurrencyList can always call setData on it.
                currencyAdapter = new CurrencyAdapter(new ArrayList<>());
                currencyAdapter.setOnItemCurrencyClickItemListener(this);
                recyclerViewCurrency = container.findViewById(R.id.rvMultyCurrency);
                if (recyclerViewCurrency != null) {
                    recyclerViewCurrency.setLayoutManager(
                        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    );
                    recyclerViewCurrency.setAdapter(currencyAdapter);
                    // The adapter is still empty here, so the selector starts hidden.
                    showOrHideCurrencyAdapter(currencyAdapter);
                }
            }

            @Override
            public void onItemClicked(Object item) {
                // Routes the adapter's untyped click callback to the typed overload below.
                onItemClicked((TransactionItem) item);
            }

            public void onItemClicked(final TransactionItem item) {
                // Null items are ignored rather than passed to the contract.
                if (item != null) {
                    getContract().onTransactionSelected(item);
                }
            }

            @LayoutRes
            public int getLayoutRes() {
                return R.layout.transaction_list;
            }

            public WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
                // Each call returns a new listener; widgetListView decides when to call it, and
                // getTransactions then requests widgetListView's current page.
                return new WidgetListView.ShouldLoadNextPageListener() {
                    @Override
                    public void shouldLoadNextPage() {
                        getTransactions();
                    }
                };
            }

            public ErrorViewType getErrorTypeView() {
                if (isFilterSelected()) {
                    return ErrorViewType.FILTER;
                } else {
                    return ErrorViewType.TRANSACTIONS;
                }
            }

            @Override
            public void onItemCurrencyClickItem(CurrencyAdapterItem item) {
                currencyAdapter.selectItem(item);
                if (item.getProduct().getAdditions() != null) {
                    // Restores the selected product's "products" string on the chosen product
                    // before handing it to the contract.
                    item.getProduct().getAdditions()
                        .put("products", productStringList);
                    getContract().onClickTransaction(item.getProduct());
                    ((Activity) getContext()).finish();
                }
            }

            @Override
            public void onResume() {
                super.onResume();
                // productKind stays null until fillCurrencyList sees a product, so no icons are
                // added on a resume before the first response.
                if (productKind != null && !productKind.
                    equalsIgnoreCase(
                        "InvestmentAccounts")) {
                    showToolbarIcons();
                }
            }

            public TransactionsListAdapter getTransactionsListAdapter() {
                return transactionsListAdapter;
            }

            public WidgetListView getWidgetListView() {
                return widgetListView;
            }
        }
