package com.galdalor.model.client.insurances.model;

import com.galdalor.android.utils.net.response.Response;

import java.util.List;

/**
 * Listener for the fund list callback.
 */
public interface InsuranceFundsListListener {
    /**
     * The successful callback of get fund list request.
     *
     * @param fundsList {@link List<Fund>} object.
     */
    void onSuccess(List<Fund> fundsList);

    /**
     * Error callback of get fund list request.
     *
     * @param response The request response. Check {@link Response#getStringResponse()} for more information.
     */
    void onError(Response response);
}
