package com.galdalor.android.client.contacts;

import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.contacts.dto.ContactItem;

import java.util.List;

/**
 * Turns contact-manager response bodies into contacts; a null result means the body could not be parsed.
 */
public interface ContactsParser {

    @Deprecated
    Contact parseContact(String response);

    @Deprecated
    List<Contact> parseContactsList(String response);

    @Nullable
    ContactItem parseContactItem(String response);

    @Nullable
    List<ContactItem> parseContactItemsList(String response);
}
