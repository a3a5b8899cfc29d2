package com.galdalor.model.client.userProfileSettings.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * <p>
 * Interface to receive a single User Profile Setting {@link Setting}.
 * </p>
 */
public interface UserProfileSettingListener {
    /**
     * This method is called when the user profile setting was loaded successfully.
     *
     * @param response User Profile Setting response object.
     */
    void onSuccess(Setting response);

    /**
     * This method is called when an error occurs.
     *
     * @param response response.
     */
    void onError(Response response);
}
