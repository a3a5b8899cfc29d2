/*
 * Turns JSON response bodies into contact objects with Gson, creating a new Gson on each call; the
 * two deprecated methods yield Contact types and the other two yield ContactItem types, and any
 * result may be null, which ContactsDataImpl then reports as a parse error.
 */
package com.galdalor.android.client.contacts;

import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.contacts.dto.ContactItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DefaultContactsParser implements ContactsParser {

    @Deprecated
    @Override
    public Contact parseContact(String response) {
        return new Gson().fromJson(response, Contact.class);
    }

    @Deprecated
    @Override
    public List<Contact> parseContactsList(String response) {
        // The anonymous TypeToken subclass keeps the List element type, which a plain List.class
        // would lose to erasure.
        Type listType = new TypeToken<List<Contact>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(response, listType);
    }

    @Nullable
    @Override
    public ContactItem parseContactItem(String response) {
        return new Gson().fromJson(response, ContactItem.class);
    }

    @Nullable
    @Override
    public List<ContactItem> parseContactItemsList(String response) {
        Type listType = new TypeToken<List<ContactItem>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(response, listType);
    }
}
