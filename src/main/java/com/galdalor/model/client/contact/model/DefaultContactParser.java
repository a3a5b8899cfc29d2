/*
 * Reads the response string as JSON into a Contact, creating a new Gson instance on every call.
 */
package com.galdalor.model.client.contact.model;

import com.google.gson.Gson;
import androidx.annotation.NonNull;

import com.galdalor.android.client.contacts.dto.Contact;


public final class DefaultContactParser implements ContactParser {
    @NonNull
    @Override
    public Contact parseContact(String response) {
        return new Gson().fromJson(response, Contact.class);
    }
}
