package com.galdalor.model.client.insurances.model;

import com.galdalor.android.utils.net.response.Response;

import java.util.List;

/**
 * Listener for the premium list callback.
 */
public interface InsurancePremiumsListListener {
    /**
     * The successful callback of get premium list request.
     *
     * @param premiumList {@link List<Premium>} object.
     */
    void onSuccess(List<Premium> premiumList);

    /**
     * Error callback of get premium list request.
     *
     * @param response The request response. Check {@link Response#getStringResponse()} for more information.
     */
    void onError(Response response);
}
