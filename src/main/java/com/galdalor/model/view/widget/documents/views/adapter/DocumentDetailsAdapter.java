/*
 * Turns a statement's documents into RecyclerView rows for the details view. It keeps its own copy
 * of the rows, binds each through DocumentDetailsViewHolder with the click listener given at
 * construction, and animates each row as it appears. The sticky-header hooks report no headers:
 * isHeader is false for every position, and bindHeaderData hides the header's date.
 */
package com.galdalor.model.view.widget.documents.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.statement.model.Document;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Documents group list adapter.
 */
public final class DocumentDetailsAdapter extends WidgetListWithStickyHeaderAdapter{

    /**
     * setItems copies elements into this list, so the adapter does not hold the caller's list.
     */
    private List<Document> items = new ArrayList<>();

    private WidgetListItemClickListener onClickListener;

    public DocumentDetailsAdapter(@NonNull List<Document> items, @NonNull WidgetListItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // The constructor goes through setItems, so an empty initial list leaves the rows empty
        // and sends no refresh.
        setItems(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getDocumentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Document item = items.get(position);
        DocumentDetailsViewHolder viewHolder = (DocumentDetailsViewHolder) holder;
        viewHolder.bind(item, onClickListener);
        animateItemAppearance(viewHolder, viewHolder.itemView);
    }

    /**
     * Sets the document items data and notify all attached views to update.
     * An empty list is ignored.
     *
     * @param items to set.
     */
    public void setItems(List<Document> items) {
        // Returning early means an empty list cannot clear the rows; a caller that needs that
        // calls clear first, as the details view does.
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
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
        // Every item maps to header position 0, which is consistent with isHeader being false for
        // every position.
        return 0;
    }

    /**
     * Empties the rows and refreshes; together with setItems, this lets the caller show an empty
     * list.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private DocumentDetailsViewHolder getDocumentViewHolder(@NonNull ViewGroup container) {
        View linearLayout = LayoutInflater.from(container.getContext())
                .inflate(R.layout.document_list_item_with_date_and_icon, container, false);
        return new DocumentDetailsViewHolder(linearLayout);
    }
}
