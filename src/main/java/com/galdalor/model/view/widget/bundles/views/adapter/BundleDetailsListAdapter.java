/*
 * Adapts a list of BundleDetailApdapterItem rows for a RecyclerView: every position inflates
 * bundle_detail_item and is filled by BundleDetailsViewHolder, which also receives the click
 * listener. The adapter keeps its own copy of the rows. setItems replaces that copy, reports the
 * new size through ShowEmptyState and triggers a full rebind. The sticky-header hooks of the base
 * class get fixed answers, so no position counts as a header.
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
import com.galdalor.model.view.widget.bundles.views.data.BundleDetailApdapterItem;

import java.util.ArrayList;
import java.util.List;

public final class BundleDetailsListAdapter extends WidgetListWithStickyHeaderAdapter {

    /**
     * The adapter owns this list. Callers' lists are copied in, so later changes to them do not
     * reach the adapter until setItems runs again.
     */
    @NonNull
    private final List<BundleDetailApdapterItem> items = new ArrayList<>();

    private final ShowEmptyState showEmptyState;

    private final WidgetListItemClickListener onClickListener;

    /**
     * The fields are assigned before setItems because setItems calls showEmptyState. In the other
     * order, any non-empty list would throw a NullPointerException.
     */
    public BundleDetailsListAdapter(@NonNull List<BundleDetailApdapterItem> items,
            WidgetListItemClickListener onClickListener,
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

    private BundleDetailsViewHolder getDocumentViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bundle_detail_item, parent, false);
        return new BundleDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BundleDetailApdapterItem bundleDetailApdapterItem = this.items.get(position);
        // The cast holds because onCreateViewHolder builds a BundleDetailsViewHolder for every
        // view type.
        final BundleDetailsViewHolder bundleDetailsViewHolder = (BundleDetailsViewHolder) holder;
        bundleDetailsViewHolder.bind(bundleDetailApdapterItem, onClickListener);
        this.animateItemAppearance(bundleDetailsViewHolder, bundleDetailsViewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * An empty list returns at once, which keeps the old rows and skips changeItemsSize. For
     * example, three rows followed by an empty list still shows three rows. A list of two replaces
     * them, calls changeItemsSize(2) and rebinds every row.
     */
    public void setItems(List<BundleDetailApdapterItem> items) {
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        showEmptyState.changeItemsSize(this.items.size());
        notifyDataSetChanged();
    }

    /**
     * Unlike setItems, this does not call changeItemsSize, so the empty-state callback keeps the
     * last size it was given.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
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

    /**
     * Hides the date text inside the header layout returned by getHeaderLayout.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition) {
        final TextView textView = header.findViewById(R.id.textDate);
        textView.setVisibility(View.GONE);
    }
}
