package com.galdalor.model.client.userchannel;

import com.galdalor.android.utils.net.response.Response;

/**
 * A listener invoked once we update the profile information regarding the login availability.
 */
public interface UserChannelLoginAvailabilityListener {

    /**
     * Receives only the response code; the response body is not passed on.
     */
    void onSuccess(int responseCode);

    void onError(Response response);
}
