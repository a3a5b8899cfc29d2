/*
 * Redeclares both callbacks: success takes the body as a String, error the raw Response.
 */
package com.galdalor.android.common.utils.dbs;

import com.galdalor.android.utils.net.response.Response;

/**
 * Custom listener for generic DBS requests
 */
public interface GenericListener extends ResponseBodyListener {

    @Override
    void onSuccess(String rawResponse);

    @Override
    void onError(Response rawResponse);
}
