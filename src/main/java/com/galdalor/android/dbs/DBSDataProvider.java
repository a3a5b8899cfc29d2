package com.galdalor.android.dbs;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.request.Request;

/**
 * Executes requests of a {@link DBSClient} and reports the result to a
 * {@link DBSDataProviderListener}.
 */
@DoNotObfuscate
public interface DBSDataProvider {

    /**
     * Executes the request; the listener receives exactly one onSuccess or onError call.
     *
     * @param request  the request to execute
     * @param listener receives the response
     */
    void execute(@NonNull Request request, @NonNull DBSDataProviderListener listener);

    /**
     * Tries to cancel a running request.
     *
     * @param request the request given to {@link #execute}
     * @return true if the request was cancelled; providers that cannot cancel return false.
     */
    default boolean cancel(@NonNull Request request) {
        return false;
    }
}
