package com.galdalor.android.common.utils.dbs;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives only the body text of a successful DBS request, or the error response.
 */
public interface ResponseBodyListener {

    void onSuccess(String responseBody);

    void onError(Response response);
}
