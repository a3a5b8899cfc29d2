/*
 * Gson-based ContactsParser for single contacts, single items and lists of each. For contact lists
 * it reads the same JSON array twice, once as Contact and once as ContactItem, and matches the two
 * by id. It then stores each matching item's re-serialized JSON in that contact's additions under
 * "original". One Gson instance is shared by all methods.
 */
package com.galdalor.model.client.contacts;

import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.ContactsParser;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.contacts.dto.ContactItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DefaultContactsParserExtended implements ContactsParser {

    private final Gson gson = new Gson();

    @Override
    public Contact parseContact(String jsonResponse) {
        return gson.fromJson(jsonResponse, Contact.class);
    }

    @Nullable
    @Override
    public ContactItem parseContactItem(String jsonResponse) {
        return gson.fromJson(jsonResponse, ContactItem.class);
    }

    @Nullable
    @Override
    public List<ContactItem> parseContactItemsList(String responseBody) {

        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose to type erasure.
        final Type itemsListType = new TypeToken<List<ContactItem>>() {
        }.getType();

        return gson.fromJson(responseBody, itemsListType);
    }

    @Override
    public List<Contact> parseContactsList(String responseBody) {

        final Type listType = new TypeToken<List<Contact>>() {
        }.getType();

        final Type listItemType = new TypeToken<List<ContactItem>>() {
        }.getType();

        final List<Contact> list = gson.fromJson(responseBody, listType);
        final List<ContactItem> listItems = gson.fromJson(responseBody, listItemType);

        // Keyed by item id; if two items share an id, the later one in the array replaces the
        // earlier.
        final Map<Object, ContactItem> stringObjectHashMap = new HashMap<>();
        for(final ContactItem item : listItems) {
            stringObjectHashMap.put(item.getId(), item);
        }

        // Keep each contact's raw item JSON under "original" in its additions
        for(final Contact contact : list) {
            Map<String, String> additions = contact.getAdditions();

            if(additions == null) {
                additions = new HashMap<>();
            }

            // When no item has this contact's id, get returns null and Gson writes the string
            // "null". Any existing "original" value is overwritten, while other additions are
            // kept.
            additions.put("original", gson.toJson(stringObjectHashMap.get(contact.getId())));
            contact.setAdditions(additions);
        }

        return list;
    }
}
