package com.galdalor.model.client.consentclient;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.consentclient.model.ConsentListItemsWithPSD2Status;

/**
 * Listener to get a list of ConsentItem results or errors
 */
public interface ConsentListListener {

    /**
     * Called when consents were successfully loaded
     *
     * @param consentItems loaded
     */
    void onSuccess(ConsentListItemsWithPSD2Status consentItems);

    /**
     * Called when load fails
     *
     * @param error response information
     */
    void onError(Response error);

}
