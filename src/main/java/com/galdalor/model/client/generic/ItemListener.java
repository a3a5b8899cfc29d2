package com.galdalor.model.client.generic;

import com.galdalor.android.utils.net.response.Response;

/**
 * onSuccess takes the item type T the caller asks for (callers use ItemListener<PaymentItem>);
 * the clients call it raw with the parsed item.
 */
public interface ItemListener<T> {
    void onSuccess(T response);
    void onError(Response response);
}
