/*
 * Feeds DetailsAdapterItem rows into a RecyclerView. Each row is inflated from one layout, wrapped
 * in a DetailsViewHolder, bound to the item at its position and then animated by the base adapter.
 * The list given to the constructor is kept and changed in place, so clear and setItems also
 * change the caller's list.
 */
package com.galdalor.model.view.widget.transactions.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListAdapter;
import com.galdalor.model.view.widget.transactions.detail.model.DetailsAdapterItem;

import java.util.ArrayList;
import java.util.List;

public final class DetailsListAdapter extends WidgetListAdapter {

    private List<DetailsAdapterItem> items = new ArrayList<>();

    /**
     * The list is kept by reference, not copied, and must be mutable because clear and setItems
     * call clear on it.
     */
    public DetailsListAdapter(@NonNull List<DetailsAdapterItem> items) {
        this.items = items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates DetailsViewHolder.
        DetailsViewHolder dHolder = (DetailsViewHolder) holder;
        dHolder.bind(items.get(position));
        animateItemAppearance(dHolder,dHolder.itemView);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.details_list_item_adater, parent, false);
        return new DetailsViewHolder(view);
    }


    // Replaces the whole list content
    public void setItems(List<DetailsAdapterItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


}
