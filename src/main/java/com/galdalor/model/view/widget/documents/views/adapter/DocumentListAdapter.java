/*
 * Turns pages of statements into RecyclerView rows for the documents list. setItems copies a
 * non-empty list over the current rows, reports the new count through ShowEmptyState and refreshes
 * the list. An empty list changes nothing and reports nothing. Rows are bound by
 * DocumentViewHolder with the shared click listener and animated as they appear, and the
 * sticky-header hooks report no headers.
 */
package com.galdalor.model.view.widget.documents.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Documents group list adapter.
 */
public final class DocumentListAdapter extends WidgetListWithStickyHeaderAdapter{

    private final List<Statement> items = new ArrayList<>();

    private final WidgetListItemClickListener onClickListener;
    /**
     * Receives the row count after each accepted setItems; DefaultDocumentsWidgetView uses it to
     * switch between the list and the empty state.
     */
    private final ShowEmptyState showEmptyState;

    public DocumentListAdapter(@NonNull List<Statement> items, @NonNull WidgetListItemClickListener onClickListener,
            @NonNull ShowEmptyState showEmptyState) {
        this.onClickListener = onClickListener;
        this.showEmptyState = showEmptyState;
        // With the empty list that loadDocuments passes, this returns early and does not call
        // showEmptyState.
        setItems(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getDocumentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Statement item = items.get(position);
        DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
        viewHolder.bind(item, onClickListener);
        animateItemAppearance(viewHolder, viewHolder.itemView);
    }

    /**
     * Sets the statement items data and notify all attached views to update.
     * An empty list is ignored.
     *
     * @param items to set.
     */
    public void setItems(List<Statement> items) {
        if (items.isEmpty()) {
            return;
        }
        // Example: with rows A and B shown, setItems with C leaves only C, because the new list
        // replaces the rows rather than extending them.
        this.items.clear();
        this.items.addAll(items);
        showEmptyState.changeItemsSize(this.items.size());
        notifyDataSetChanged();
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView title = header.findViewById(R.id.textDate);
        title.setVisibility(View.GONE);
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.transaction_list_header_recipient;
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return false;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        return 0;
    }

    /**
     * Unlike setItems, clear does not notify showEmptyState, so the widget's list or empty view is
     * left unchanged.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private DocumentViewHolder getDocumentViewHolder(@NonNull ViewGroup container) {
        View linearLayout = LayoutInflater.from(container.getContext())
                .inflate(R.layout.document_list_item_with_date_and_icon, container, false);
        return new DocumentViewHolder(linearLayout);
    }

    /**
     * Callback that receives the row count after new items are stored.
     */
    public interface ShowEmptyState {
        void changeItemsSize(int size);
    }
}
