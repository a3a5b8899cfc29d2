/*
 * Holds one row's DataCell view and, on each bind, copies the item's title into the header and its
 * subtitle into the value.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe.review.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.DataCell;
import com.galdalor.model.view.widget.paymentoverview.views.model.DataCellItem;

public final class DataCellViewHolder extends RecyclerView.ViewHolder {

    private final DataCell dataCell;

    public DataCellViewHolder(final View itemView) {
        super(itemView);
        // Looked up once here, so rebinding a recycled row skips the view search.
        dataCell = itemView.findViewById(R.id.dataCell);
    }

    public void bind(final DataCellItem dataCellItem) {
        dataCell.setHeaderText(dataCellItem.getTitle());
        dataCell.setValueText(dataCellItem.getSubtitle());
    }
}
