/*
 * Callback for a contact save: the saved contact's id on success, a message text on failure.
 */
package com.galdalor.model.client.contacts;

public interface ContactSaveResultListener {
    void onSuccess(String contactId);

    void onError(String errorMessage);
}
