package com.galdalor.model.client.editProfile.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * Listeners used in backbase.
 * <ul>
 * <li>
 * onSuccess gets the edit profile response.
 * </li>
 * <li>
 * onError gets an error message
 * </li>
 * </ul>
 */
public interface EditProfileListener {

    void onSuccess(EditProfileResponse response);

    /**
     * Receives the raw network Response. No parsing is done on the error path.
     */
    void onError(Response response);
}
