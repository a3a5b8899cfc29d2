package com.galdalor.android.dbs;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the result of {@link DBSDataProvider#execute}.
 */
@DoNotObfuscate
public interface DBSDataProviderListener {

    /**
     * Called with a successful (non-error) response.
     *
     * @param response the response
     */
    void onSuccess(Response response);

    /**
     * Called with an error response (HTTP error code, no connection, cancelled, ...).
     *
     * @param response the error response
     */
    void onError(Response response);
}
