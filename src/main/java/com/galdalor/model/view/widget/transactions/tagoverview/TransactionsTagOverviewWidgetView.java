/*
 * Displays a paged list of transactions that match a tag filter. Setting a filter or receiving a
 * product triggers getTransactions. It builds query parameters from the list's current page, the
 * contract's page size and the filter, then asks the contract for transactions with an empty
 * product id. Results come back through TransactionsListenerImpl, which marks the end of the list
 * on a short page and shows an empty state when the first page has nothing. Otherwise it clears
 * the list on page zero and appends the results. The list view calls back for further pages.
 */
package com.galdalor.model.view.widget.transactions.tagoverview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.transactions.TransactionsListener;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.transactions.TransactionsContractExtended;
import com.galdalor.model.view.widget.transactions.TransactionsViewExtended;
import com.galdalor.model.view.widget.transactions.list.adapter.TransactionsListAdapter;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransactionsTagOverviewWidgetView extends BaseNativeView<TransactionsContractExtended>
        implements TransactionsViewExtended<TransactionsContractExtended>, TransactionsListAdapter.ItemClickListener {

    /**
     * One listener handles every page's response. It relies on the list view's current page to
     * tell the first page from later ones.
     */
    private final TransactionsListenerImpl transactionsListener = new TransactionsListenerImpl();

    private TransactionsListAdapter transactionsListAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private WidgetListView widgetListView;

    /**
     * Stays null until setTransactionFilter runs; getTransactions passes it to the query builder
     * unchanged.
     */
    private FilterQueryItem filter;

    public TransactionsTagOverviewWidgetView(Context context) {
        super(context);
    }

    @LayoutRes
    private int getLayoutRes() {
        return R.layout.transaction_tag_overview_list;
    }

    /**
     * The list view calls this when it wants more items. It reuses getTransactions, which reads
     * the page number from the list view.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                getTransactions();
            }
        };
    }

    @Override
    public void hideLoader() {
        // NOP
    }

    @Override
    public void hideSearchView() {
        // NOP
    }

    @Override
    public void showLoader() {
        // NOP
    }

    final void getTransactions() {
        // Empty strings fill two of the builder's arguments; the page comes from widgetListView,
        // so initList must already have run.
        Map<String, String> params = TransactionUtils.getQueryParamsForTransactionRequest(widgetListView.getCurrentPage()
                , getContract().getSize(), "", "", filter);
        getContract().getTransactionsByProductId("", params, transactionsListener);
    }

    public void initializeViews(@NonNull ViewGroup view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        widgetListView = view.findViewById(R.id.widgetListView);
    }

    /**
     * Must run after initializeViews, because it wires the adapter into widgetListView and
     * swipeRefreshLayout. The adapter starts with an empty list.
     */
    private void initList() {
        transactionsListAdapter = new TransactionsListAdapter(new ArrayList<>(),
                this, getContext(), getContract().getCreditDebitIndicator());
        widgetListView.initialize(new LinearLayoutManager(getContext()),
                transactionsListAdapter,
                swipeRefreshLayout,
                getLoadNextPageListener());
        // The adapter's own scroll listener is added to the inner RecyclerView alongside the
        // paging listener given to initialize.
        widgetListView.getRecyclerView().addOnScrollListener(transactionsListAdapter.getOnScrollListener());
    }

    @Override
    public void onCreate(ViewGroup view) {
        super.onCreate(view);
        // Inflates the layout into the given parent, and the returned group is used for the view
        // lookups that follow.
        ViewGroup viewGroup = (ViewGroup) View.inflate(getContext(), getLayoutRes(), view);
        initializeViews(viewGroup);
        initList();
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));
    }

    @Override
    public void onItemClicked(Object item) {
        // Items from the adapter are cast to TransactionItem, and the typed overload below does
        // nothing with them.
        onItemClicked((TransactionItem) item);
    }

    public void onItemClicked(TransactionItem transactionItem) {
        // NOP
    }

    @Override
    public void removeTransactionItem(TransactionItem transactionItem) {
        transactionsListAdapter.remove(transactionItem);
    }

    @Override
    public void searchQueryChanged(@NonNull String query) {
        // NOP
    }

    @Override
    public void setTurnOver(TurnOversResponse turnOversResponse, ErrorResponse turnoverErrorResponse) {
        // NOP
    }

    @Override
    public void showRepayInstallmentsAlert() {
        // NOP
    }

    @Override
    public void showSearchView() {
        // NOP
    }

    @Override
    public void updateViewWithProduct(BaseProduct product) {
        // The product argument is not used; any product update simply reloads with the current
        // page and filter.
        getTransactions();
    }

    @Override
    public void updateViewWithTransactionItem(@NonNull TransactionItem sentMoneyResponse) {
        // NOP
    }

    @Override
    public void updateViewWithTransactionItemUpdated(@NonNull TransactionItem transactionItem) {
        transactionsListAdapter.update(transactionItem);
    }

    @Override
    public FilterQueryItem getTransactionFilter() {
        return filter;
    }

    @Override
    public void setTransactionFilter(FilterQueryItem filter) {
        // The filter is stored before the fetch because getTransactions reads the field.
        this.filter = filter;
        getTransactions();
    }

    @Override
    public TransactionItem getTransactionItem() {
        return null;
    }

    public final class TransactionsListenerImpl implements TransactionsListener {

        private ErrorViewType getErrorTypeView() {
            return ErrorViewType.TRANSACTIONS_OVERVIEW;
        }

        @Override
        public void onError(@NonNull Response errorResponse) {
            widgetListView.showErrorView(errorResponse, getErrorTypeView());
        }

        @Override
        public void onSuccess(List<TransactionItem> response) {
            // With a page size of 20, a response of 12 items or of none sets the end-of-list flag
            // on the list view.
            if (CollectionUtils.isEmpty(response) || response.size() < getContract().getSize()) {
                widgetListView.setEndOfListReached(true);
            }

            // An empty first page shows the empty state and returns before any clearing, so the
            // adapter keeps what it already held.
            if (CollectionUtils.isEmpty(response) && widgetListView.getCurrentPage() == 0) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, getErrorTypeView());
                return;
            }

            // Page zero replaces the list contents; later pages append to them.
            if (widgetListView.getCurrentPage() == 0) {
                transactionsListAdapter.clear();
            }

            // Passing the last header already shown lets the adapter continue its grouping from
            // that point when appending.
            String latestHeader = transactionsListAdapter.getLatestHeader();
            widgetListView.showList();
            transactionsListAdapter.appendWith(response, latestHeader);
        }
    }
}
