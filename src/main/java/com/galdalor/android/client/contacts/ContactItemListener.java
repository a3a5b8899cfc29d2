package com.galdalor.android.client.contacts;

import com.galdalor.android.client.contacts.dto.ContactItem;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface ContactItemListener {

    void onSuccess(ContactItem contactItem);

    void onError(Response response);
}
