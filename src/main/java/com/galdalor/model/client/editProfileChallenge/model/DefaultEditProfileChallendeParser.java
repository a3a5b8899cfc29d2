/*
 * Turns an edit-profile challenge JSON reply into a SubmitEditProfileResponse using a new Gson on
 * each call.
 */
package com.galdalor.model.client.editProfileChallenge.model;

import com.google.gson.Gson;

/**
 * Implementation of EditProfileChallengeParser using Gson.
 *
 * @see EditProfileChallengeParser
 */
public final class DefaultEditProfileChallendeParser implements EditProfileChallengeParser {
    @Override
    public SubmitEditProfileResponse parseItem(String json) {
        // Malformed JSON makes Gson throw JsonSyntaxException; null or empty input returns null.
        return new Gson().fromJson(json, SubmitEditProfileResponse.class);
    }
}
