/*
 * Holds one detail row: it finds its DataCell once and, on each bind, shows the item's title as
 * the header and its subtitle as the value.
 */
package com.galdalor.model.view.widget.transactions.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.DataCell;
import com.galdalor.model.view.widget.transactions.detail.model.DetailsAdapterItem;

public final class DetailsViewHolder extends RecyclerView.ViewHolder {

    private DataCell dataCell;

    public DetailsViewHolder(View itemView) {
        super(itemView);
        // The lookup is done once here, so rebinding a recycled row needs no view search.
        dataCell = (DataCell) itemView.findViewById(R.id.detailCellItem);
    }

    public void bind(@NonNull DetailsAdapterItem item) {
        dataCell.setHeaderText(item.getTitle());
        dataCell.setValueText(item.getSubtitle());
    }
}
