/*
 * Shows recipients from a SelectorContract in a paged list with pull-to-refresh, inflated into a
 * given container. init must run first: it binds the child views, attaches the adapter and at once
 * starts a load. Each refresh turns paging off, resets it and asks the contract for data. The
 * initial listener then fills the list or shows an error, and records the trailing run of items as
 * page 0. After enableScrollListener, reaching the bottom asks the contract for more pages, and
 * the scroll listener converts each result and passes it back to the recycler view.
 */
package com.galdalor.android.widget.selector.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.selector.R;
import com.galdalor.android.widget.selector.core.contract.SelectorContract;
import com.galdalor.android.widget.selector.core.contract.SelectorView;
import com.galdalor.android.widget.selector.views.adapter.AdapterItem;
import com.galdalor.android.widget.selector.views.adapter.BaseAdapter;
import com.galdalor.android.widget.selector.views.adapter.DefaultAdapter;
import com.galdalor.android.widget.selector.views.error.ErrorType;
import com.galdalor.android.widget.selector.views.error.ErrorView;
import com.galdalor.android.widget.selector.views.utils.AdapterItemConverter;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectorWidgetView extends View implements SelectorView<SelectorContract>,
    BaseAdapter.Callback, PagedRecyclerView.LoadMoreInterface {

    SwipeRefreshLayout swipeRefreshLayout;

    PagedRecyclerView recyclerView;

    ProgressBar progressBar;

    private ProgressBar progressBarBottom;

    private LinearLayoutManager linearLayoutManager;

    SelectorContract selectorContract;
    private DefaultAdapter adapter;
    /**
     * Created lazily on the first load-more request and reused for every later request.
     */
    private RecipientsScrollLoadingListener scrollLoadingListener;

    private SwipeRefreshListener swipeRefreshListener = new SwipeRefreshListener();

    ErrorView errorView;

    public DefaultSelectorWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(SelectorContract contract, ViewGroup container) {
        // Inflates into and attaches to the given container; every other method depends on the
        // views bound here and on the contract stored here.
        View view = inflate(getContext(), R.layout.wl_default_layout, container);
        selectorContract = contract;
        initializeViews(view);
    }

    @Override
    public int pageSize() {
        // PagedRecyclerView compares the stored page's size with this value to decide whether to
        // move on to the next page number.
        return selectorContract.getSize();
    }

    // Collects the trailing items that share the last item's type, stopping at a header.
    final List<AdapterItem> getLastList() {
        List<AdapterItem> lastList = new ArrayList<>();
        // Reads the last adapter item, so the adapter must not be empty here. The result is in
        // reverse order: for [header, a1(type 1), a2(type 1), b1(type 2)] the last type is 2 and
        // only [b1] is returned; for [header, a1, a2, a3] all of type 1, it returns [a3, a2, a1]
        // and stops at the header.
        int lastType = adapter.getItems().get(adapter.getItemCount() - 1).getRecipientModel().getTypeIdentifier();

        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            if (adapter.getItems().get(i).isHeader() || adapter.getItems().get(i)
                .getRecipientModel().getTypeIdentifier() != lastType) {
                break;
            }
            lastList.add(adapter.getItems().get(i));
        }
        return lastList;
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return null;
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {
    }

    @Override
    public void onResume() {
        // Hides any error left from an earlier failed or empty load; the list is not reloaded
        // here.
        errorView.hide();
    }

    @Override
    public void onPause() {
        //No implementation needed as of today.
    }

    @Override
    public void onStop() {
        //No implementation needed as of today.
    }

    @Override
    public void onDestroy() {
        //No implementation needed as of today.
    }

    private void initializeViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        progressBarBottom = view.findViewById(R.id.progressBarBottom);
        swipeRefreshLayout.setColorSchemeResources(R.color.wl_progress);
        swipeRefreshLayout.setOnRefreshListener(swipeRefreshListener);
        adapter = new DefaultAdapter(getContext(), this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        errorView = view.findViewById(R.id.errorView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Calling this last means the load starts only after the adapter and layout manager are
        // attached.
        showProgress();
    }

    private void showProgress() {
        // Posting defers the work until the layout is attached, so setRefreshing takes effect.
        swipeRefreshLayout.post(() -> {
            // The centre spinner is used when the list is still empty, and the pull-to-refresh
            // indicator when it already has rows.
            if (adapter.getItemCount() == 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                swipeRefreshLayout.setRefreshing(true);
            }
            // Setting refreshing from code does not notify the listener, so the load is started
            // directly.
            swipeRefreshListener.onRefresh();
        });
    }

    @Override
    public void enableScrollListener() {
        // Must be called again after each refresh, because onRefresh removes both the scroll
        // listener and this interface.
        recyclerView.enableLoadMore();
        recyclerView.setLoadMoreInterface(this);
    }

    @Override
    public boolean isIdExcluded(String id) {
        return selectorContract.isIdExcluded(id);
    }

    @Override
    public void loadMore(int page, OnLoadMoreInterface onLoadMoreInterface) {
        if (scrollLoadingListener == null) {
            scrollLoadingListener = new RecipientsScrollLoadingListener(onLoadMoreInterface);
        }
        // Because the listener is reused, results always go to the callback given on the first
        // call, even if a later call passes a different one.
        selectorContract.loadMore(page, scrollLoadingListener);
    }

    @Override
    public void onItemSelected(RecipientModel recipientModel) {
        selectorContract.onItemSelected(recipientModel);
    }

    public final class RecipientsScrollLoadingListener implements RecipientListener {

        private final OnLoadMoreInterface onLoadMore;

        public RecipientsScrollLoadingListener(OnLoadMoreInterface onLoadMory) {
            this.onLoadMore = onLoadMory;
        }

        @Override
        public void onError(Response response) {
            progressBarBottom.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(final List<RecipientModel> data) {
            // An empty page adds no rows; only the bottom spinner is hidden.
            if (!data.isEmpty()) {
                // New cells are typed using the adapter's last type, so that items continuing the
                // current section match it.
                final List<AdapterItem> listAdapterItem =
                    AdapterItemConverter.convertRecipientModelToAdapterItem(data, selectorContract.getCellsTypeList(), adapter.getlastType());
                onLoadMore.onLoadMore(listAdapterItem);
            }
            progressBarBottom.setVisibility(View.GONE);
        }
    }

    public final class RecipientsInitialLoadingListener implements RecipientListener {

        final DefaultSelectorWidgetView view;

        RecipientsInitialLoadingListener(DefaultSelectorWidgetView view) {
            this.view = view;
        }

        private void showError(ErrorType errorType) {
            view.errorView.show(errorType);
            view.recyclerView.setVisibility(View.GONE);
            view.progressBar.setVisibility(View.GONE);
            view.swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Response response) {
            showError(ErrorType.fromErrorResponse(response));
        }

        @Override
        public void onSuccess(List<RecipientModel> data) {
            // An empty first load is shown as the EMPTY error state, not as an empty list.
            if (data.isEmpty()) {
                showError(ErrorType.EMPTY);
            } else {
                final List<AdapterItem> listAdapterItem =
                    AdapterItemConverter.convertRecipientModelToAdapterItemWithHeaders(data, view.selectorContract.getHeadersList(),
                        view.selectorContract.getCellsTypeList());
                view.errorView.hide();
                view.recyclerView.setVisibility(View.VISIBLE);
                view.recyclerView.setItems(listAdapterItem);
                // The order matters: getLastList reads the adapter, so the items must be set
                // first. Page 0 then holds only the trailing run, which the recycler view compares
                // against the page size.
                view.recyclerView.setPagedItems(0, view.getLastList());
                view.progressBar.setVisibility(View.GONE);
                view.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private SwipeRefreshListener() {
        }

        @Override
        public void onRefresh() {
            // Paging is stopped and its state cleared before reloading, so no load-more runs
            // against page data from the previous list.
            recyclerView.disableLoadMore();
            recyclerView.setLoadMoreInterface(null);
            recyclerView.resetPagination();
            // A new listener is created on each refresh and holds the outer view it fills.
            selectorContract.load(new RecipientsInitialLoadingListener(DefaultSelectorWidgetView.this));
        }
    }
}
