package com.galdalor.model.client.userchannel;

import com.galdalor.model.client.userchannel.model.UserChannelLoginStatusItem;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;
import com.galdalor.model.client.userchannel.model.UserProfileDataResponse;
import com.google.gson.Gson;

/**
 * A default impl of {@link UserChannelParser}, which can be used by the bundled {@link UserChannelClient} if a custom
 * impl was not provided.
 */
public final class DefaultUserChannelParser implements UserChannelParser {

    @Override
    public UserChannelLoginStatusItem parseItem(String responseItem) {
        // A new Gson is built per call, so the parser keeps no state. Gson returns null for a null
        // or empty string and throws on malformed JSON.
        return new Gson().fromJson(responseItem, UserChannelLoginStatusItem.class);
    }

    @Override
    public UserProfileBankerData parseUserProfileBankerData(String responseItem) {
        return new Gson().fromJson(responseItem, UserProfileBankerData.class);
    }

    @Override
    public UserProfileDataResponse parseUserProfileData(String responseItem) {
        return new Gson().fromJson(responseItem, UserProfileDataResponse.class);
    }
}
