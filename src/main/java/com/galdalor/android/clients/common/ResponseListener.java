package com.galdalor.android.clients.common;

import com.galdalor.android.utils.net.response.Response;

import org.jetbrains.annotations.NotNull;

/**
 * This interface defines the listener passed to every client function especting a POJO object.
 */
public interface ResponseListener<T> {

    /**
     * Called when the request has succeeded.
     *
     * @param object The object extracted from the response.
     */
    void onSuccess(T object);

    /**
     * Called when the request has failed and provides the {@link Response}.
     *
     * @param response The Response object associated to the current request.
     */
    void onError(@NotNull Response response);
}
