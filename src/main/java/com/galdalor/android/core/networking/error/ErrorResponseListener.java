package com.galdalor.android.core.networking.error;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a resolver's retry. Implementers that override only requestDidFail still
 * get failures that carry a response, through the default method.
 */
@DoNotObfuscate
public interface ErrorResponseListener {

    /**
     * Called when the ErrorResponseResolver has retried the request and it was successful.
     *
     * @param response successful Response of the request.
     */
    void requestDidSucceed(@NonNull Response response);

    /**
     * Called when the ErrorResponseResolver failed to retry the request.
     */
    void requestDidFail();

    /**
     * Called when the ErrorResponseResolver failed to retry the request.
     * By default this delegates to {@link #requestDidFail()}.
     *
     * @param response error response Response
     */
    default void requestDidFailWithResponse(@NonNull Response response) {
        requestDidFail();
    }
}
