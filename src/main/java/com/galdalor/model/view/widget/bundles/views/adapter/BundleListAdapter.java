/*
 * Adapts a list of ProductCatalogApdapterItem rows for a RecyclerView: every position inflates
 * bundle_item and is bound by BundleViewHolder with the shared click listener. The adapter owns
 * its row list. setItems swaps the contents, reports the new count to ShowEmptyState and triggers
 * a full rebind. The header hooks of the base class are answered with constants, so no row is ever
 * treated as a header.
 */
package com.galdalor.model.view.widget.bundles.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;
import com.galdalor.model.view.widget.bundles.views.data.ProductCatalogApdapterItem;

import java.util.ArrayList;
import java.util.List;

public final class BundleListAdapter extends WidgetListWithStickyHeaderAdapter {

    /**
     * The adapter owns this list. addAll copies the caller's elements in, so later edits to the
     * caller's list are not seen.
     */
    @NonNull
    private final List<ProductCatalogApdapterItem> items = new ArrayList<>();

    private final ShowEmptyState showEmptyState;

    private final WidgetListItemClickListener onClickListener;

    /**
     * showEmptyState must be set before setItems runs, because setItems reports the size to it
     * straight away.
     */
    public BundleListAdapter(@NonNull List<ProductCatalogApdapterItem> items, @NonNull WidgetListItemClickListener onClickListener,
            @NonNull ShowEmptyState showEmptyState) {
        this.onClickListener = onClickListener;
        this.showEmptyState = showEmptyState;
        setItems(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.getDocumentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ProductCatalogApdapterItem productCatalogApdapterItem = this.items.get(position);
        // The cast holds because getDocumentViewHolder is the only factory and it returns a
        // BundleViewHolder for every view type.
        final BundleViewHolder bundleViewHolder = (BundleViewHolder) holder;
        bundleViewHolder.bind(productCatalogApdapterItem, onClickListener);
        this.animateItemAppearance(bundleViewHolder, bundleViewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * An empty input leaves the current rows and the empty-state count unchanged. For example,
     * five rows followed by an empty list still shows five rows. Otherwise the rows are replaced,
     * changeItemsSize gets the new count and every row is rebound.
     */
    public void setItems(List<ProductCatalogApdapterItem> items) {
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        showEmptyState.changeItemsSize(this.items.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the rows without telling ShowEmptyState.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    private BundleViewHolder getDocumentViewHolder(@NonNull ViewGroup parent) {
        // Passing false leaves attaching the view to RecyclerView, which adds it itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bundle_item, parent, false);
        return new BundleViewHolder(view);
    }

    public interface ShowEmptyState {
        void changeItemsSize(int size);
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.transaction_list_header_recipient;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        return 0;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // Hides the date text in the header layout named by getHeaderLayout.
        final TextView textView = header.findViewById(R.id.textDate);
        textView.setVisibility(View.GONE);
    }
}
