package com.galdalor.model.client.editProfileChallenge.model;

/**
 * Interface to be implemented by any parser of edit profile challenge json responses.
 *
 */
public interface EditProfileChallengeParser {

    /**
     * Turns the raw success body into a SubmitEditProfileResponse.
     */
    SubmitEditProfileResponse parseItem(String json);

}
