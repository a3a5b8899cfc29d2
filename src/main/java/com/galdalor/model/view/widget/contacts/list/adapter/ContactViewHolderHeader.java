/*
 * Holds the title view of a section header row and fills it with the item's category, the same
 * text the adapter puts into the sticky header.
 */
package com.galdalor.model.view.widget.contacts.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;

public final class ContactViewHolderHeader extends RecyclerView.ViewHolder {

    private final TextView headerTitle;

    public ContactViewHolderHeader(View view) {
        super(view);
        headerTitle = (TextView) view.findViewById(R.id.textDate);
    }

    public void bind(ContactAdapterItem contactAdapterItem) {
        headerTitle.setText(contactAdapterItem.getCategory());
    }
}
