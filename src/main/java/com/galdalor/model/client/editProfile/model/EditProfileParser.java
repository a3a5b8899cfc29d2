package com.galdalor.model.client.editProfile.model;

/**
 * Interface to be implemented by any parser of edit profile json responses.
 *
 */
public interface EditProfileParser {

    /**
     * Parses an edit profile response.
     *
     * @param json response
     * @return parsed response as EditProfileResponse
     */
    EditProfileResponse parse(String json);

}
