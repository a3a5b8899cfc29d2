package com.galdalor.model.client.userchannel;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.model.UserProfileBankerData;

/**
 * A listener invoked once we retrieve information about the profile banker
 */
public interface UserChannelProfileBankerDataListener {

    /**
     * With the default parser this is null when the response body is empty.
     */
    void onSuccess(UserProfileBankerData userProfileData);

    void onError(Response error);
}
