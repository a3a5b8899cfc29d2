/*
 * Declares the contact-manager operations as callback methods that receive the server URI and data
 * provider on every call rather than holding them, with results and errors coming back only
 * through the listener passed in. Each deprecated overload pairs with a newer one that works with
 * ContactItem or Params instead of Contact or a plain map.
 */
package com.galdalor.android.client.contacts.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.ContactItemListener;
import com.galdalor.android.client.contacts.ContactItemsListener;
import com.galdalor.android.client.contacts.ContactListener;
import com.galdalor.android.client.contacts.ContactsListener;
import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.Map;

public interface ContactsData {

    /**
     * Params is nullable; the by-id lookup in ContactsDataImpl itself sends null for its own query
     * parameters.
     */
    void getContacts(@NonNull URI serverUri, @NonNull DBSDataProvider dbsDataProvider, @Nullable Params params, @NonNull ContactItemsListener contactListener);

    @Deprecated
    void getContacts(URI serverUri, DBSDataProvider dbsDataProvider, Map<String, String> params, ContactsListener contactListener);

    void createContact(URI serverUri, DBSDataProvider dbsDataProvider, Contact contact, CrudContactListener contactListener);

    void getContactById(@NonNull URI serverUri, @NonNull DBSDataProvider dbsDataProvider, @NonNull String contactId, @NonNull ContactItemListener contactListener);
    @Deprecated
    void getContactById(URI serverUri, DBSDataProvider dbsDataProvider, String contactId, ContactListener contactListener);

    void updateContact(@NonNull URI serverUri, @NonNull DBSDataProvider dbsDataProvider, @NonNull Contact contact, @NonNull String id, @NonNull CrudContactListener crudContactListener);
    /**
     * This overload takes no id argument; ContactsDataImpl reads the id from the contact itself.
     */
    @Deprecated
    void updateContact(URI serverUri, DBSDataProvider dbsDataProvider, Contact contact, CrudContactListener crudContactListener);


    /**
     * In ContactsDataImpl, success passes on the raw response body unchanged.
     */
    void deleteContactById(URI serverUri, DBSDataProvider dbsDataProvider, String contactId, CrudContactListener crudContactListener);
}
