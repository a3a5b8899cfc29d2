package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.BBStatus;
import com.galdalor.android.utils.net.response.Response;

/**
 * Interface used to define responses from the
 * {@link com.galdalor.android.model.status.StatusChecker#checkStatus()} implementations.
 */
@DoNotObfuscate
@SuppressWarnings({"unused", "required for open source"})
public interface StatusCheckerListener {

    /**
     * Will be called with the success response if retrieving data succeeded.
     *
     * @param status the {@link BBStatus} containing status load result data.
     */
    void onSuccess(@NonNull BBStatus status);

    /**
     * Will be called with the failure response and reason,
     * if the check status request was not successful.
     *
     * @param response The {@link Response} containing the thrown failure.
     *                 {@link Response#getErrorMessage()} will contain
     *                 the reason why the request
     *                 could not succeed.
     */
    void onError(@NonNull Response response);
}
