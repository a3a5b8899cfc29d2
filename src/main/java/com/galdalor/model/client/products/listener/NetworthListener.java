/*
 * Callback for a networth request: onSuccess gets the parsed Networth, onError the failed
 * Response.
 */
package com.galdalor.model.client.products.listener;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.products.data.Networth;

public interface NetworthListener {

    void onSuccess(Networth response);

    void onError(Response response);
}
