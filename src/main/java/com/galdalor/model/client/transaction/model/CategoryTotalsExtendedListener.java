package com.galdalor.model.client.transaction.model;

import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.utils.net.response.Response;

/**
 * Callback for loading category totals. The two onError overloads separate a parsed ErrorResponse
 * from a raw failed Response.
 */
public interface CategoryTotalsExtendedListener {
    /**
     * This method is called when the category totals were loaded successfully.
     *
     * @param response The response object.
     */
    void onSuccess(CategoryTotalResponseExtended response);
    /**
     * This method is called when an error response is received.
     *
     * @param error error.
     */
    void onError(ErrorResponse error);
    /**
     * This method is called when an error occurs.
     *
     * @param response response.
     */
    void onError(Response response);
}
