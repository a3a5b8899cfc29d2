/*
 * Binds a section header row: the month label and the section total of a PaymentAdapterItem go
 * into two TextViews, which are looked up once when the holder is created.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;

public final class UpcomingPaymentHeaderHolder extends RecyclerView.ViewHolder {

    private final TextView textDate;
    private final TextView textTotalAmount;

    public UpcomingPaymentHeaderHolder(View itemView) {
        super(itemView);
        textDate = itemView.findViewById(R.id.textDate);
        textTotalAmount = itemView.findViewById(R.id.textTotalAmount);
    }

    public void bind(@NonNull PaymentAdapterItem item, boolean showTotalAmount) {
        textDate.setText(item.getDate().toUpperCase());
        // Setting an empty string clears a total left over from a recycled header, rather than
        // hiding the view.
        textTotalAmount.setText(showTotalAmount ? item.getTotalAmount() : "");
    }
}
