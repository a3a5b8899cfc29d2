/*
 * Maps a JSON response directly onto a Profile with a new Gson instance and does no further
 * processing.
 */
package com.galdalor.model.client.profile;

import androidx.annotation.NonNull;

import com.galdalor.model.client.profile.domain.Profile;
import com.google.gson.Gson;

public final class DefaultProfileParser implements ProfileParser {

    @NonNull
    @Override
    public Profile parse(String response) {
       return new Gson().fromJson(response, Profile.class);
    }
}
