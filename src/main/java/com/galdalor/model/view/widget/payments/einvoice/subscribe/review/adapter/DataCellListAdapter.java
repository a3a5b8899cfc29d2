/*
 * Feeds a RecyclerView with DataCellItem rows. onCreateViewHolder inflates the
 * data_cell_adapter_item layout for each new row, and onBindViewHolder passes the item at that
 * row's position to DataCellViewHolder.bind. The list is held by reference and can be replaced
 * later through setAdapterItems.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.paymentoverview.views.model.DataCellItem;

import java.util.List;

public final class DataCellListAdapter extends RecyclerView.Adapter<DataCellViewHolder> {

    /**
     * May be null when the constructor receives null; getItemCount then reports zero, so no row is
     * ever bound.
     */
    private List<DataCellItem> adapterItems;

    @NonNull
    @Override
    public DataCellViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        final View contentView =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.data_cell_adapter_item, viewGroup, false);
        return new DataCellViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull final DataCellViewHolder viewHolder, final int position) {
        viewHolder.bind(adapterItems.get(position));
    }

    /**
     * constructor for this class
     *
     * @param adapterItems list of the dataCellItems
     */
    public DataCellListAdapter(final List<DataCellItem> adapterItems) {
        this.adapterItems = adapterItems;
    }

    @Override
    public int getItemCount() {
        return (adapterItems != null) ? adapterItems.size() : 0;
    }

    /**
     * Replaces the items when the given list is not null and refreshes the list
     *
     * @param adapterItems list of the dataCellItems
     */
    public void setAdapterItems(final List<DataCellItem> adapterItems) {
        // A null argument is ignored and the current rows stay shown, so this method cannot clear
        // the list with null; an empty list clears it.
        if (adapterItems != null) {
            this.adapterItems = adapterItems;
            // Redraws every row, since no per-item change is worked out.
            notifyDataSetChanged();
        }
    }
}
