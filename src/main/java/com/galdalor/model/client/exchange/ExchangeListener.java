package com.galdalor.model.client.exchange;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.exchange.model.ExchangeItem;

import java.util.List;

/**
 * Interface definition for a callback to be invoked when a ExchangeRate response has been received
 * from the remote source.
 */
public interface ExchangeListener {

    /**
     * Called when an error occurs while executing the request.
     *
     * @param response The response which contains the error.
     */
    void onError(Response response);

    /**
     * Called when the response for the Exchange Rate request has been received.
     *
     * @param response The parsed response object returned from the server or null.
     */
    void onSuccess(List<ExchangeItem> response);
}
