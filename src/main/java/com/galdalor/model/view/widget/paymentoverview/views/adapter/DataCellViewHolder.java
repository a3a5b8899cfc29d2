/*
 * Holds the DataCell found under the dataCell id in one inflated row, and copies an item's title
 * into its header text and its subtitle into its value text.
 */
package com.galdalor.model.view.widget.paymentoverview.views.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.DataCell;
import com.galdalor.model.view.widget.paymentoverview.views.model.DataCellItem;

/**
 * View holder for the data cell items
 */
public final class DataCellViewHolder extends RecyclerView.ViewHolder {

    private final DataCell dataCell;

    public DataCellViewHolder(@NonNull View itemView) {
        super(itemView);
        // The view is looked up once per holder, so each rebind on scroll reuses the same view
        // without searching the row again.
        dataCell = itemView.findViewById(R.id.dataCell);
    }

    public void bind(@NonNull DataCellItem item) {
        dataCell.setHeaderText(item.getTitle());
        dataCell.setValueText(item.getSubtitle());
    }
}
