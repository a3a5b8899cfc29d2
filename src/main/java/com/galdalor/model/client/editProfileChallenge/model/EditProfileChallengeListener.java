package com.galdalor.model.client.editProfileChallenge.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * All possible listeners when sending edit profile challenge request.
 * <ul>
 * <li>
 * onSuccess gets the edit profile challenge response.
 * </li>
 * <li>
 * onError gets an error message when something goes wrong.
 * </li>
 * </ul>
 */
public interface EditProfileChallengeListener {
    /**
     * Call back with the edit profile challenge successful response
     * @param loginChallenge edit profile challenge response
     */
    void onSuccess(SubmitEditProfileResponse loginChallenge);

    /**
     * Call back with the error in sending EditProfile Challenge.
     * @param response response error
     */
    void onError(Response response);
}
