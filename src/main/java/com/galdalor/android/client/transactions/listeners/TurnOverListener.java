package com.galdalor.android.client.transactions.listeners;

import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.android.utils.net.response.Response;

/**
 * Class to respond to the services getTurnOvers api call.
 * To know about specific responses from given commands, check the documentation of the services.
 *
 */

public interface TurnOverListener {
    /**
     * Method is called when the services API runs successfully, returning the TurnOversResponse object
     *
     * @param turnOversResponse : the turn overs response
     */
    void onSuccess(TurnOversResponse turnOversResponse);

    /**
     * Method is called when an error response is returned from the server
     */
    @Deprecated
    void onError(ErrorResponse errorResponse);

    /**
     * Method is called when any other type of error is returned from the services
     */
    void onError(Response response);
}
