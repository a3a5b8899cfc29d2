package com.galdalor.android.client.transactions.listeners;

import com.galdalor.android.client.transactions.dto.CategoryTotalResponse;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.utils.net.response.Response;

/**
 * Class to respond to the services getCategoryTotal api call.
 * To know about specific responses from given commands, check the documentation of the services.
 *
 */

public interface CategoryTotalsListener {

    /**
     * Method is called when the services API runs successfully, returning the CategoryTotalsResponse object
     *
     * @param categoryTotalResponse : for categories response
     */
    void onSuccess(CategoryTotalResponse categoryTotalResponse);

    /**
     * Method is called when an error response is returned from the server
     */
    void onError(ErrorResponse errorResponse);

    /**
     * Method is called when any other type of error is returned from the services
     */
    void onError(Response response);
}
