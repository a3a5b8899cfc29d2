package com.galdalor.android.client.notifications.listener;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface GenericListener {

    void onSuccess(Response response);

    void onError(Response response);
}
