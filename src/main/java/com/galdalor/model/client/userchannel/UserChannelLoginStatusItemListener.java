package com.galdalor.model.client.userchannel;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.model.UserChannelLoginStatusItem;

/**
 * A listener invoked once we retrieve the login status item from profile.
 */
public interface UserChannelLoginStatusItemListener {

    /**
     * With the default parser this is null when the response body is empty.
     */
    void onSuccess(UserChannelLoginStatusItem loginStatusItem);

    void onError(Response error);
}
