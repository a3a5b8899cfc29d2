/*
 * Shows a paged, pull-to-refresh list of statements that have documents. init inflates the layout
 * and finds the list views. loadDocuments then builds the adapter, wires paging and scrolling,
 * shows a centered progress and requests the first page. Each page arrives in
 * DocumentsListenerImpl. It marks the end of the list when the page is shorter than the contract's
 * size, then either shows an empty state or hands the rows to the adapter. Tapping a statement
 * with exactly one document opens it directly; any other count requests the details screen.
 */
package com.galdalor.model.view.widget.documents.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.statement.StatementListener;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.documents.core.contract.DocumentsContract;
import com.galdalor.model.view.widget.documents.core.contract.DocumentsView;
import com.galdalor.model.view.widget.documents.views.adapter.DocumentListAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Default documents list view.
 */
public class DefaultDocumentsWidgetView extends View implements DocumentsView<DocumentsContract>,
        DocumentListAdapter.ShowEmptyState,
        WidgetListItemClickListener<Statement> {

    /**
     * One listener instance serves every page request and reads adapter when a result arrives, so
     * results go to the adapter built by the latest loadDocuments call.
     */
    private DocumentsListenerImpl listener = new DocumentsListenerImpl();

    private WidgetListView widgetListView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private DocumentListAdapter adapter;

    private DocumentsContract contract;

    public DefaultDocumentsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(DocumentsContract contract, ViewGroup container) {
        this.contract = contract;
        View rootView = inflate(getContext(), R.layout.document_list, container);
        initializeViews(rootView);
    }

    @Override
    public void onItemClicked(Statement item) {
        // Example: a statement with one document calls onDocumentItemOpenClick; zero, two or more
        // documents call onDocumentDetailsItemOpenClick.
        if (item.getDocuments().size() == 1) {
            contract.onDocumentItemOpenClick(item);
        } else {
            contract.onDocumentDetailsItemOpenClick(item);
        }
    }

    /**
     * Asks the contract for statements; results and errors come back through listener.
     */
    final void getDocuments() {
        contract.getDocuments(listener);
    }

    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        // Hides the list progress as a side effect while building the listener, before initialize
        // receives it.
        widgetListView.hideProgress();
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                // Called by the list when it wants another page; it uses the same request path as
                // the first load.
                getDocuments();
            }
        };
    }

    private void initializeViews(View view) {
        widgetListView = view.findViewById(R.id.widgetListView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public void changeItemsSize(int size) {
        // The adapter calls this only after storing a non-empty list, so its calls take the
        // showList branch.
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.DOCUMENTS);
        }
    }

    @Override
    public void showLoader() {
        widgetListView.showCenterProgress();

    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    @Override
    public void loadDocuments() {
        // Each call builds a fresh adapter, which replaces any earlier one along with its rows.
        adapter = new DocumentListAdapter(new ArrayList<>(), this, this);
        widgetListView.initialize(new LinearLayoutManager(getContext()),
                adapter, swipeRefreshLayout, getLoadNextPageListener());
        widgetListView.getRecyclerView().addOnScrollListener(adapter.getOnScrollListener());
        widgetListView.showCenterProgress();
        getDocuments();
    }

    @Override
    public void showSingleDocument(Statement document) {
        //not used here
    }

    public final class DocumentsListenerImpl implements StatementListener {
        @Override
        public void onSuccess(List<Statement> result) {
            // Example: with getSize() at 20, a page of 12 or an empty page ends paging, while a
            // page of 20 leaves it open.
            if (CollectionUtils.isEmpty(result) || result.size() < contract.getSize()) {
                widgetListView.setEndOfListReached(true);
            }
            // An empty result shows the empty state only while the current page is 0; otherwise
            // the result goes to setItems, which ignores an empty list.
            if (CollectionUtils.isEmpty(result) && widgetListView.getCurrentPage() == 0) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.DOCUMENTS);
            } else {
                adapter.setItems(result);
            }
        }

        @Override
        public void onError(@NonNull Response error) {
            // A failed request replaces the list with an error view built from the response.
            widgetListView.showErrorView(error, ErrorViewType.DOCUMENTS);
        }
    }
}
