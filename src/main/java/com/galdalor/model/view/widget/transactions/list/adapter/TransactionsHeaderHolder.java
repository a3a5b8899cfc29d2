/*
 * Inline date header row: binding shows the item's date in upper case in the textDate view.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.model.R;

public final class TransactionsHeaderHolder extends BaseTransactionsHeaderHolder {

    private final TextView textDate;

    public TransactionsHeaderHolder(View v) {
        super(v);
        textDate = v.findViewById(R.id.textDate);
    }

    /**
     * The adapter routes only header items to this holder, so the cast holds.
     */
    @Override
    public void bind(@NonNull Object object) {
        bind((TransactionsAdapterItem) object);
    }

    /**
     * toUpperCase without arguments uses the device's default locale.
     */
    public void bind(@NonNull TransactionsAdapterItem transactionsAdapterItem) {
        textDate.setText(transactionsAdapterItem.getDate().toUpperCase());
    }

}
