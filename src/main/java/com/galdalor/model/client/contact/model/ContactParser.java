/*
 * Contract for turning one response string into a single Contact.
 */
package com.galdalor.model.client.contact.model;

import com.galdalor.android.client.contacts.dto.Contact;

public interface ContactParser {

    Contact parseContact(String response);
}
