package com.galdalor.model.client.generic;

import com.galdalor.android.utils.net.response.Response;

/**
 * onSuccess takes Object, which leaves the concrete type to the implementing client and its
 * caller.
 */
public interface ItemListener {
    void onSuccess(Object response);
    void onError(Response response);
}
