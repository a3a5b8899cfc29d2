package com.galdalor.android.utils.net.request;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Receives the result of a request.
 *
 * @param <T> type of the result, usually {@link com.galdalor.android.utils.net.response.Response}.
 */
@DoNotObfuscate
public interface RequestListener<T> {

    /**
     * Called with the result of the request, whether it succeeded or failed.
     */
    void onRequestDone(T result);

    /**
     * Called instead of {@link #onRequestDone(Object)} when the request was cancelled.
     *
     * @param url the url of the cancelled request.
     */
    default void onCancelled(String url) {
        // Nothing to do unless the listener cares about cancellation.
    }
}
