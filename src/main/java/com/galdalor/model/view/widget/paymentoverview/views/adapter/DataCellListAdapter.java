/*
 * Feeds a RecyclerView with title and subtitle pairs: the DataCellItem at each position is bound
 * into a DataCellViewHolder inflated from data_cell_adapter_item. The list can be replaced later
 * through setAdapterItems, which redraws every row.
 */
package com.galdalor.model.view.widget.paymentoverview.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.paymentoverview.views.model.DataCellItem;

import java.util.List;

/**
 * Adapter to show data items containing a title and a subtitle
 */
public final class DataCellListAdapter extends RecyclerView.Adapter<DataCellViewHolder> {

    private List<DataCellItem> adapterItems;

    public DataCellListAdapter(List<DataCellItem> adapterItems) {
        this.adapterItems = adapterItems;
    }

    @NonNull
    @Override
    public DataCellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.data_cell_adapter_item, parent, false);
        return new DataCellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataCellViewHolder holder, int position) {
        DataCellItem dataCellItem = adapterItems.get(position);
        holder.bind(dataCellItem);
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, counts as zero rows, so onBindViewHolder is
        // never asked to read from it.
        return adapterItems != null ? adapterItems.size() : 0;
    }

    public void setAdapterItems(List<DataCellItem> adapterItems) {
        // A null replacement is ignored, which keeps the current rows and skips the refresh.
        if (adapterItems != null) {
            this.adapterItems = adapterItems;
            notifyDataSetChanged();
        }
    }
}
