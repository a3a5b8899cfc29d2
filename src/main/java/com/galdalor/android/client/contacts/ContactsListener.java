package com.galdalor.android.client.contacts;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface ContactsListener {

    void onSuccess(List<Contact> contacts);

    void onError(Response response);
}
