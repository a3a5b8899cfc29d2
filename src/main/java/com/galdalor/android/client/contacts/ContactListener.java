package com.galdalor.android.client.contacts;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface ContactListener {

    void onSuccess(Contact contact);

    void onError(Response response);
}
