/*
 * Callback for a single-contact operation: a parsed Contact on success, the raw Response on
 * failure.
 */
package com.galdalor.model.client.contact.model;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.utils.net.response.Response;

public interface ContactListener {
    void onSuccess(Contact contact);

    void onError(Response response);
}
