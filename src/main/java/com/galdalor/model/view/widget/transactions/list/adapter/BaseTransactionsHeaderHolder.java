/*
 * Base for header row holders; bind takes an untyped item that each subclass casts to the type it
 * displays.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTransactionsHeaderHolder extends RecyclerView.ViewHolder {

    public BaseTransactionsHeaderHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(@NonNull Object item);
}
