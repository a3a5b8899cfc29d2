/*
 * Header row holder that looks up textHeaderData once in its constructor and writes an item's
 * category into it on bind, shown as "null" when the category is null. The Object overload casts
 * to CategorizableAdapterItem, so any other item type fails with ClassCastException.
 */
package com.galdalor.model.view.widget.selectrecipient.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.model.R;
import com.galdalor.model.client.util.CategorizableAdapterItem;

public final class ContactsHeaderHolder extends BaseContactsHeaderHolder {
    private TextView textHeaderData;

    @Override
    public void bind(@NonNull final Object adapterItem) {
        bind(((CategorizableAdapterItem) adapterItem));
    }

    public void bind(@NonNull final CategorizableAdapterItem adapterItem) {
        textHeaderData.setText(String.valueOf(adapterItem.getCategory()));
    }

    public ContactsHeaderHolder(final View itemView) {
        super(itemView);
        this.textHeaderData = itemView.findViewById(R.id.textHeaderData);
    }
}
