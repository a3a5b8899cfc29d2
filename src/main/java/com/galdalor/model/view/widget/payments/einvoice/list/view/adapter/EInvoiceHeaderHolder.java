/*
 * Holds the date row that starts each month group in the e-invoice list and shows that group's
 * title in upper case.
 */
package com.galdalor.model.view.widget.payments.einvoice.list.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;

public final class EInvoiceHeaderHolder extends RecyclerView.ViewHolder {

    final private TextView textDate;

    public EInvoiceHeaderHolder(@NonNull final View itemView) {
        super(itemView);

        this.textDate = itemView.findViewById(R.id.textDate);
    }

    public void bind(@NonNull final EInvoiceAdapterItem eInvoiceAdapterItem) {
        // toUpperCase uses the default locale, so month names follow the device's casing rules.
        textDate.setText(eInvoiceAdapterItem.getDate().toUpperCase());
    }
}
