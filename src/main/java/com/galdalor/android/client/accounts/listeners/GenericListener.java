package com.galdalor.android.client.accounts.listeners;

import com.galdalor.android.utils.net.response.Response;

/**
 * Handles the results of a request that returns a string on success.
 */
public interface GenericListener {

    /**
     * On Success Returns the corresponding string received on success
     *
     * @param response Response after successful call
     */
    void onSuccess(String response);

    /**
     * On Failure returns the full error details
     *
     * @param response Full Error Details
     */
    void onError(Response response);
}
