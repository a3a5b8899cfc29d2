/*
 * Row holder for one insurance fund. It shows the fund name and forwards taps on the whole row to
 * the listener, together with the fund that was bound last. The click handler is registered once
 * in the constructor, and bind replaces the fund and listener each time the row is reused.
 */
package com.galdalor.model.view.widget.productoverview.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.insurances.model.Fund;

public final class InsuranceFundProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView textViewItem;

    private Fund insuranceFundProductAdapterItem;

    private InsuranceFundProductListAdapter.OnItemSelectListener onClickListener;

    public InsuranceFundProductViewHolder(View itemView) {
        super(itemView);
        textViewItem = itemView.findViewById(R.id.textViewItem);
        itemView.setOnClickListener(this);
    }

    public void bind(@NonNull Fund insuranceFundProductAdapterItem,
            InsuranceFundProductListAdapter.OnItemSelectListener onClickListener) {
        this.insuranceFundProductAdapterItem = insuranceFundProductAdapterItem;
        this.onClickListener = onClickListener;
        textViewItem.setText(this.insuranceFundProductAdapterItem.getFundName());
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind, or with a null listener, are ignored.
        if (onClickListener != null) {
            onClickListener.onItemClicked(insuranceFundProductAdapterItem);
        }
    }
}
