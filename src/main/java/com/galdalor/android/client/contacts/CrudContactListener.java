package com.galdalor.android.client.contacts;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface CrudContactListener {

    void onSuccess(String response);

    void onError(Response response);
}
