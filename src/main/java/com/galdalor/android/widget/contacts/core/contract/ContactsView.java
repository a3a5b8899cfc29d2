/*
 * View side of the contacts widget, bound to a ContactsContract: it receives search query changes,
 * shows or hides its search view and redraws with a single contact.
 */
package com.galdalor.android.widget.contacts.core.contract;

import androidx.annotation.NonNull;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.rendering.android.NativeView;

public interface ContactsView<T extends ContactsContract> extends NativeView<T> {

    void searchQueryChanged(@NonNull String query);

    void showSearchView();

    void hideSearchView();

    void updateViewWithContactItem(@NonNull Contact contact);
}
