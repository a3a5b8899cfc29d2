package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * This interface has a generic definition meaning it can return a generic object
 * depending on what the interface was implemented for.
 */
@DoNotObfuscate
@SuppressWarnings("unused")
public interface ModelListener<T> {

    /**
     * Will be called with a response of the specific object if retrieving data succeeded.
     * The object can be {@link com.galdalor.android.model.Model}.
     *
     * @param response the {@code T} containing the fetched data.
     */
    void onModelReady(@NonNull T response);

    /**
     * Will be called with the failure response and reason,
     * if the request was not successful.
     *
     * @param response the {@link Response} containing the thrown failure.
     *                 {@link Response#getErrorMessage()} will contain
     *                 the reason why the request
     *                 could not succeed.
     */
    void onError(@NonNull Response response);
}
