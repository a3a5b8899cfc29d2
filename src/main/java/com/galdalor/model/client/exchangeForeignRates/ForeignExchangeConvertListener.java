package com.galdalor.model.client.exchangeForeignRates;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.exchangeForeignRates.model.ForeignExchangeConvertItem;

/**
 * Interface definition for a callback to be invoked when a ExchangeRateConvert response has been
 * received from the remote source.
 */
public interface ForeignExchangeConvertListener {

    /**
     * Called when an error occurs while executing the request.
     *
     * @param response The response which contains the error.
     */
    void onError(Response response);

    /**
     * Called when the response for the Exchange Rate Convert request has been received.
     *
     * @param response The parsed response object returned from the server or null.
     */
    void onSuccess(ForeignExchangeConvertItem response);
}
