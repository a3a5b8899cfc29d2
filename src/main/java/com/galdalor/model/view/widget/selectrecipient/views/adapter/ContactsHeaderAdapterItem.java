/*
 * Header row item for the recipient list. Its text is handed to the CategorizableAdapterItem
 * constructor and is also kept in text, which getString returns.
 */
package com.galdalor.model.view.widget.selectrecipient.views.adapter;

import androidx.annotation.Nullable;

import com.galdalor.model.client.util.CategorizableAdapterItem;

public final class ContactsHeaderAdapterItem extends CategorizableAdapterItem {

    @Nullable
    protected String text;

    public ContactsHeaderAdapterItem(@Nullable final String text) {
        super(text);
        this.text = text;
    }

    @Nullable
    public String getString() {
        return text;
    }
}
