/*
 * RecyclerView adapter listing insurance funds under one sticky header whose date text is hidden.
 * It keeps its own copy of the funds and binds each one to an InsuranceFundProductViewHolder with
 * the shared click listener. Whenever a non-empty list is set, it reports the new count to
 * ShowEmptyState.
 */
package com.galdalor.model.view.widget.productoverview.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.insurances.model.Fund;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class InsuranceFundProductListAdapter extends WidgetListWithStickyHeaderAdapter {

    /**
     * setItems copies elements into this list, so later changes to the caller's list don't affect
     * the rows.
     */
    private final List<Fund> items = new ArrayList<>();

    private OnItemSelectListener onClickListener;

    private final ShowEmptyState showEmptyState;

    public InsuranceFundProductListAdapter(@NonNull List<Fund> items, @NonNull OnItemSelectListener listener,
            @NonNull ShowEmptyState showEmptyState) {
        this.onClickListener = listener;
        this.showEmptyState = showEmptyState;
        setItems(items);
    }

    @Override
    public boolean isHeader(int position) {
        // No row is a header. getHeaderPositionForItem maps every item to position 0.
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getInsuranceFundsViewHolder(parent);
    }

    private InsuranceFundProductViewHolder getInsuranceFundsViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.investment_savings_product, parent,
                false);
        return new InsuranceFundProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only InsuranceFundProductViewHolder,
        // whatever the view type.
        Fund item = items.get(position);
        InsuranceFundProductViewHolder viewHolder = (InsuranceFundProductViewHolder) holder;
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
     * Empties the list without calling ShowEmptyState, so the count it last received stays as it
     * was.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<Fund> items) {
        // An empty list returns early: the current rows stay and ShowEmptyState is not told. A
        // constructor given an empty list therefore never reports a count.
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        showEmptyState.changeItemsSize(this.items.size());
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {

        void onItemClicked(Fund item);

    }

    public interface ShowEmptyState {

        void changeItemsSize(int itemsSize);

    }
}
