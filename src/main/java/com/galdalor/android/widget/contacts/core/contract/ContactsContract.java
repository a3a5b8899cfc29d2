/*
 * Declares what a contacts widget offers its view: contact reads by page, by a string map or by
 * id, create, update and delete, search, configuration values (mode, search delay, size) and hooks
 * that open create or edit screens or report a selection. Results arrive through listener
 * callbacks, not return values.
 */
package com.galdalor.android.widget.contacts.core.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.ContactListener;
import com.galdalor.android.client.contacts.ContactsListener;
import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.widget.contacts.core.ContactsWidget;

import java.util.Map;

public interface ContactsContract extends NativeContract {

    void getContacts(int from, int size, final ContactsListener callback);

    void getContacts(final Map<String, String> data, final ContactsListener callback);

    void getContactById(String id, final ContactListener callback);

    void createContact(@NonNull Contact contact, @NonNull CrudContactListener callback);

    void updateContact(@NonNull Contact contact, @NonNull CrudContactListener callback);

    /**
     * Unlike create and update, the callback here is nullable, so a delete may be requested with
     * no listener.
     */
    void deleteContact(@NonNull Contact contact, @Nullable CrudContactListener callback);

    void searchContacts(@NonNull String query, @NonNull ContactsListener callback);

    ContactsWidget.Mode getMode();

    long getSearchDelay();

    int getSize();

    void showCreateContact();

    void showEditContact(@NonNull Contact contact);

    void onContactSelected(@NonNull Contact contact);
}
