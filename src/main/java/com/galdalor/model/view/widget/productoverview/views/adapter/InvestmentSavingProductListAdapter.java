/*
 * RecyclerView adapter listing InvestmentSavingProduct entries under one sticky header with its
 * date text hidden, using the same row layout as the insurance fund list. It copies the products
 * into its own list and binds each one to an InvestmentSavingProductViewHolder with the
 * WidgetListItemClickListener. It reports the count to ShowEmptyState only when a non-empty list
 * is set.
 */
package com.galdalor.model.view.widget.productoverview.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;
import com.galdalor.model.view.widget.productoverview.model.InvestmentSavingProduct;

import java.util.ArrayList;
import java.util.List;

public final class InvestmentSavingProductListAdapter extends WidgetListWithStickyHeaderAdapter {

    /**
     * Own list, so later changes to the list passed in don't reach the rows until setItems is
     * called again.
     */
    private final List<InvestmentSavingProduct> items = new ArrayList<>();

    private final WidgetListItemClickListener onClickListener;

    private final ShowEmptyState showEmptyState;

    public InvestmentSavingProductListAdapter(@NonNull List<InvestmentSavingProduct> items,
            @NonNull WidgetListItemClickListener listener, @NonNull ShowEmptyState showEmptyState) {
        this.onClickListener = listener;
        this.showEmptyState = showEmptyState;
        setItems(items);
    }

    @Override
    public boolean isHeader(int position) {
        // No row is a header. Every item maps to header position 0, and bindHeaderData hides that
        // header's date text.
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getInvestmentSavingViewHolder(parent);
    }

    private InvestmentSavingProductViewHolder getInvestmentSavingViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.investment_savings_product, parent,
                false);
        return new InvestmentSavingProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InvestmentSavingProduct item = items.get(position);
        // The cast holds because onCreateViewHolder creates only
        // InvestmentSavingProductViewHolder.
        InvestmentSavingProductViewHolder viewHolder = (InvestmentSavingProductViewHolder) holder;
        viewHolder.bind(item, onClickListener);
        animateItemAppearance(viewHolder, viewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        return 0;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView textView = header.findViewById(R.id.textDate);
        textView.setVisibility(View.GONE);
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.transaction_list_header_recipient;
    }

    /**
     * Removes all rows without notifying ShowEmptyState, so the count it last received is kept.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<InvestmentSavingProduct> items) {
        // Empty input is ignored: rows from an earlier call remain and no count of zero is
        // reported.
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        showEmptyState.changeItemsSize(this.items.size());
        notifyDataSetChanged();
    }

    /**
     * Separate from the fund adapter's ShowEmptyState, though it has the same method. It receives
     * the item count after each non-empty setItems.
     */
    public interface ShowEmptyState {

        void changeItemsSize(int itemsSize);

    }
}
