package com.galdalor.android.common.utils.dbs;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the whole response of a DBS request: 2xx/3xx on success, any other code (or a transport error) on error.
 */
public interface ResponseListener {

    void onSuccess(Response response);

    void onError(Response response);
}
