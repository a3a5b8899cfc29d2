package com.galdalor.model.client.insurances.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * Listener for the updateUserProfileSettings callback.
 */
public interface UpdateUserProfileSettingsListener {
    /**
     * The successful callback of updateUserProfileSettings method request.
     *
     * @param isUpdated result of the update.
     */
    void onSuccess(int isUpdated);

    /**
     * Error callback of updateUserProfileSettings request.
     *
     * @param response The request response. Check {@link Response#getStringResponse()} for more information.
     */
    void onError(Response response);
}
