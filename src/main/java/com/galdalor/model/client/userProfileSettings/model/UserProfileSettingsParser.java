package com.galdalor.model.client.userProfileSettings.model;

import java.util.List;

/**
 * Interface used to parse User Profile Settings API responses.
 */
public interface UserProfileSettingsParser {
    /**
     * This method will parse Setting JSON Object.
     *
     * @param jsonString jsonString response from the UserProfileSettings API request
     * @return {@link Setting}
     */
    Setting parseSetting(String jsonString);

    /**
     * This method will parse User Profile Settings JSON Object.
     *
     * @param jsonString jsonString response from the UserProfileSettings API request
     * @return List of {@link Setting}
     */
    List<Setting> parseSettingsList(String jsonString);
}
