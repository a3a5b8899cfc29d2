/*
 * Turns an edit-profile JSON string into an EditProfileResponse, building a new Gson on every
 * call.
 */
package com.galdalor.model.client.editProfile.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * Implementation of EditProfileParser using Gson.
 * @see EditProfileParser
 *
 */
public final class DefaultEditProfileParser implements EditProfileParser {

    @NonNull
    @Override
    public EditProfileResponse parse(String json) {
        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning a value.
        return new Gson().fromJson(json, EditProfileResponse.class);
    }
}
