/*
 * RecyclerView holder base for header rows; subclasses such as ContactsHeaderHolder implement
 * bind, which receives the raw adapter item as an Object.
 */
package com.galdalor.model.view.widget.selectrecipient.views.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseContactsHeaderHolder extends RecyclerView.ViewHolder {

    public BaseContactsHeaderHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(@NonNull Object adapterItem);
}
