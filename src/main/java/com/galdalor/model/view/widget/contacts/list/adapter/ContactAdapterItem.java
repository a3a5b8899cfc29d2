/*
 * Wraps a Contact as one row of the contacts list, flagged as either a section header or an
 * ordinary contact row, and derives the row's section category from the contact's name.
 */
package com.galdalor.model.view.widget.contacts.list.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.model.client.util.CategorizableAdapterItem;

public final class ContactAdapterItem extends CategorizableAdapterItem {

    @NonNull
    private Contact contact;
    /**
     * False for items built with the one-argument constructor; the adapter's row type and
     * sticky-header lookup both read this flag.
     */
    private boolean isHeader;

    public ContactAdapterItem(@NonNull final Contact contact) {
        super(null);
        this.contact = contact;
    }

    public ContactAdapterItem(@NonNull final Contact contact, boolean isHeader) {
        super(null);
        this.contact = contact;
        this.isHeader = isHeader;
    }

    @Nullable
    @Override
    public String getCategory() {
        // Example: name "alice" upper-cases to "ALICE" and gives "A". A null or empty name gives
        // an empty category.
        if (contact.getName() != null && !contact.getName().isEmpty()) {
            return contact.getName().toUpperCase().substring(0, 1);
        }
        return "";
    }

    @NonNull
    public Contact getContact() {
        return contact;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
}
