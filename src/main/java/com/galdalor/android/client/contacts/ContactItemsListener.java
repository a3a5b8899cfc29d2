package com.galdalor.android.client.contacts;

import com.galdalor.android.client.contacts.dto.ContactItem;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface ContactItemsListener {

    void onSuccess(List<ContactItem> contacts);

    void onError(Response response);
}
