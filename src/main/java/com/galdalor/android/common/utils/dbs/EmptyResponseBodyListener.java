package com.galdalor.android.common.utils.dbs;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a DBS request whose answer has no body.
 */
public interface EmptyResponseBodyListener {

    void onSuccess();

    void onError(Response response);
}
