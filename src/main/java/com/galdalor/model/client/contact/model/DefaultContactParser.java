package com.galdalor.model.client.contact.model;

import androidx.annotation.NonNull;

import com.galdalor.android.client.contacts.dto.Contact;

import okio.JvmSystemFileSystem$$ExternalSyntheticOutline0;

/**
 * The result is cast to Contact, so anything else returned for Contact.class fails with a
 * ClassCastException here.
 */
public final class DefaultContactParser implements ContactParser {
    @NonNull
    @Override
    public Contact parseContact(String response) {
        return (Contact) JvmSystemFileSystem$$ExternalSyntheticOutline0.m(response, Contact.class);
    }
}
