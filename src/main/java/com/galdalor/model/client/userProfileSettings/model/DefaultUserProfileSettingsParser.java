package com.galdalor.model.client.userProfileSettings.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * A default implementation of {@link UserProfileSettingsParser} to parse User Profile Settings API responses.
 */
public final class DefaultUserProfileSettingsParser implements UserProfileSettingsParser {
    @Override
    public Setting parseSetting(String json) {
        // Unwraps the "setting" field of the response object. Gson returns null for a null or
        // empty body.
        return new Gson().fromJson(json, UserProfileSetting.class).getSetting();
    }

    @Override
    public List<Setting> parseSettingsList(String json) {
        // Unwraps the "settings" array, which may be null.
        return new Gson().fromJson(json, UserProfileSettings.class).getSettings();
    }

}
