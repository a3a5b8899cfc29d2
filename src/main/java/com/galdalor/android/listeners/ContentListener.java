package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.content.BBContentItem;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * The main source component that will handle the success or error response for a query request.
 */
@DoNotObfuscate
@SuppressWarnings({"unused", "required for open source"})
public interface ContentListener {

    /**
     * Will be called with the success response if retrieving data succeeded.
     *
     * @param data the {@link BBContentItem} containing the endpoint fetched data.
     */
    void onSuccess(@NonNull BBContentItem data);

    /**
     * Will be called with the failure response and reason,
     * if the execute query request was not successful.
     *
     * @param response the {@link Response} containing the thrown failure.
     *                 {@link Response#getErrorMessage()} will contain
     *                 the reason why the request
     *                 could not succeed.
     */
    void onError(@NonNull Response response);
}
