/*
 * Binds a list of label and value items to rows inflated from product_details_recycler_row, one
 * row per item; each holder fills its title and subtitle views. The list is held by reference and
 * can be swapped through setData, which redraws every row.
 */
package com.galdalor.model.view.widget.productoverviewdetails.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;

import java.util.List;

/**
 * Rows of label and value for a product's details.
 */
public final class ProductOverviewDetailsRecyclerViewAdapter
        extends RecyclerView.Adapter<ProductOverviewDetailsRecyclerViewAdapter.DetailsViewHolder> {

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never asked for a
     * position.
     */
    private List<ProductOverviewDetailsAdapterItem> items;

    public ProductOverviewDetailsRecyclerViewAdapter(List<ProductOverviewDetailsAdapterItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_details_recycler_row, parent, false);
        return new DetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setData(List<ProductOverviewDetailsAdapterItem> items) {
        this.items = items;
        // The whole list is treated as changed, so every visible row is rebound, including when
        // the new list is null or empty.
        notifyDataSetChanged();
    }

    public static final class DetailsViewHolder extends RecyclerView.ViewHolder {

        private final TextView textTitle;
        private final TextView textSubtitle;

        DetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in the row layout, or bind fails on a null view.
            textTitle = itemView.findViewById(R.id.textTitle);
            textSubtitle = itemView.findViewById(R.id.textSubtitle);
        }

        void bind(ProductOverviewDetailsAdapterItem item) {
            textTitle.setText(item.getTitle());
            textSubtitle.setText(item.getSubtitle());
        }
    }
}
