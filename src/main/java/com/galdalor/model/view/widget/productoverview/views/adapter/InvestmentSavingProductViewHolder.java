package com.galdalor.model.view.widget.productoverview.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.productoverview.model.InvestmentSavingProduct;

/**
 * Row holder for one investment saving product. The whole row is the click target, and a click
 * reports the item from the latest bind call.
 */
public final class InvestmentSavingProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView textViewItem;

    private InvestmentSavingProduct investmentSavingProductAdapterItem;
    private WidgetListItemClickListener onClickListener;

    /**
     * Instantiates a new Product item view holder.
     *
     * @param itemView the item view
     */
    public InvestmentSavingProductViewHolder(View itemView) {
        super(itemView);
        textViewItem = itemView.findViewById(R.id.textViewItem);
        // This is registered once per holder rather than in bind. A recycled row keeps this one
        // listener, and only its item and callback change.
        itemView.setOnClickListener(this);
    }

    /**
     * Binds the product and its click listener to this row.
     *
     * @param investmentSavingProductAdapterItem the product adapter item
     * @param onClickListener                    the on click listener
     */
    public void bind(@NonNull InvestmentSavingProduct investmentSavingProductAdapterItem, WidgetListItemClickListener onClickListener) {
        this.investmentSavingProductAdapterItem = investmentSavingProductAdapterItem;
        this.onClickListener = onClickListener;

        textViewItem.setText(investmentSavingProductAdapterItem.getApplicationForm());
    }

    @Override
    public void onClick(View v) {
        // A row bound with a null listener, or clicked before any bind, does nothing.
        if (onClickListener != null)
            onClickListener.onItemClicked(investmentSavingProductAdapterItem);
    }
}
