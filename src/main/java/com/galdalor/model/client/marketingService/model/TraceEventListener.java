package com.galdalor.model.client.marketingService.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * Success reports only the status code, and no response body is passed on.
 */
public interface TraceEventListener
{
    /**
     * Method that will be invoked when sending a new trace event has succeeded.
     */
    void onSuccess(int statusCode);

    /**
     * Method that will be invoked when sending a new trace event fails.
     * @param response Object of the class {@link Response}.
     */
    void onError(Response response);
}
