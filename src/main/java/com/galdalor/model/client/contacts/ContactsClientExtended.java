/*
 * Adds one save entry point to ContactsClient that picks create or update from a flag and reports
 * through the simpler ContactSaveResultListener. The nested SaveContact adapts the inherited
 * CrudContactListener callbacks: it forwards the contact id on success and only the error message
 * text of a failed Response.
 */
package com.galdalor.model.client.contacts;

import com.galdalor.android.client.contacts.ContactsClient;
import com.galdalor.android.client.contacts.ContactsParser;
import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;

public class ContactsClientExtended extends ContactsClient {

    public ContactsClientExtended(DBSDataProvider dataProvider, URI baseUri, ContactsParser contactsParser) {
        super(dataProvider, baseUri, contactsParser);
    }

    public void saveContact(Contact contact, boolean isNew, ContactSaveResultListener contactSaveResultListener) {
        // Changes the caller's Contact. Any additions, such as the "original" entry that
        // DefaultContactsParserExtended adds, are cleared before the create or update call and
        // stay cleared afterwards.
        contact.setAdditions(null);

        if(isNew) {
            createContact(contact, new ContactsClientExtended.SaveContact(ContactsClientExtended.this, contactSaveResultListener));
        } else {
            updateContact(contact, new ContactsClientExtended.SaveContact(ContactsClientExtended.this, contactSaveResultListener));
        }
    }

    /**
     * Bridges CrudContactListener to ContactSaveResultListener; saveContact makes a new one for
     * each save.
     */
    public static final class SaveContact implements CrudContactListener {

        final ContactsClientExtended contactsClient;

        private final ContactSaveResultListener listener;

        public SaveContact(ContactsClientExtended contactsClient, ContactSaveResultListener listener) {
            this.contactsClient = contactsClient;
            this.listener = listener;
        }

        @Override
        public void onError(Response response) {
            // Only the message text reaches the listener; the rest of the Response is dropped.
            listener.onError(response.getErrorMessage());
        }

        @Override
        public void onSuccess(String contactId) {
            listener.onSuccess(contactId);
        }
    }
}
