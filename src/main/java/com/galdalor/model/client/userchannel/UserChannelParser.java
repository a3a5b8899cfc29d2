package com.galdalor.model.client.userchannel;

import com.galdalor.model.client.userchannel.model.UserChannelLoginStatusItem;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;
import com.galdalor.model.client.userchannel.model.UserProfileDataResponse;

/**
 * An interface for converting server responses from the Client to BB Objects.
 */
public interface UserChannelParser {

    /**
     * Converts a server json response to a {@link UserChannelLoginStatusItem} object.
     *
     * @param responseItem the server response, as a String representation.
     * @return The parsed {@link UserChannelLoginStatusItem} object.
     */
    UserChannelLoginStatusItem parseItem(String responseItem);

    /**
     * Converts a server json response to a {@link UserProfileBankerData} object.
     *
     * @param responseItem the server response, as a String representation.
     * @return The parsed {@link UserProfileBankerData} object.
     */
    UserProfileBankerData parseUserProfileBankerData(String responseItem);

    /**
     * Converts a server json response to a {@link UserProfileDataResponse} object.
     *
     * @param responseItem the server response, as a String representation.
     * @return The parsed {@link UserProfileDataResponse} object.
     */
    UserProfileDataResponse parseUserProfileData(String responseItem);
}
