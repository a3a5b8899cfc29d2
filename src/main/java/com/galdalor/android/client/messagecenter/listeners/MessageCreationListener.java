package com.galdalor.android.client.messagecenter.listeners;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface MessageCreationListener {

    void onSuccess(String responseBody);

    void onError(Response response);
}
