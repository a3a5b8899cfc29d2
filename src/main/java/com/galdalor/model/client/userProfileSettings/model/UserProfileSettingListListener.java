package com.galdalor.model.client.userProfileSettings.model;

import com.galdalor.android.utils.net.response.Response;

import java.util.List;

/**
 * <p>
 * Interface to receive the list of User Profile Settings {@link Setting}.
 * </p>
 */
public interface UserProfileSettingListListener {
    /**
     * This method is called when the list of user profile settings was loaded successfully.
     *
     * @param response List of User Profile Settings response object.
     */
    void onSuccess(List<Setting> response);

    /**
     * This method is called when an error occurs.
     *
     * @param response response.
     */
    void onError(Response response);
}
