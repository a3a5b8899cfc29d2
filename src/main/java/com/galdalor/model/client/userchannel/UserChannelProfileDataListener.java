package com.galdalor.model.client.userchannel;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.model.UserProfileDataResponse;

/**
 * A listener invoked once we retrieve the information about the user profile.
 */
public interface UserChannelProfileDataListener {

    /**
     * With the default parser this is null when the response body is empty.
     */
    void onSuccess(UserProfileDataResponse userProfileDataResponse);

    void onError(Response error);
}
