/*
 * Base for non-header holders in the transaction list; bind takes an untyped item that each
 * subclass casts to its own type.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTransactionsViewHolder extends RecyclerView.ViewHolder {

    public BaseTransactionsViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(@NonNull Object item);
}
