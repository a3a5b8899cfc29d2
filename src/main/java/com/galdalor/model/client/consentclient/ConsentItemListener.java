package com.galdalor.model.client.consentclient;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.consentclient.model.ConsentItem;

/**
 * Listener to get ConsentItem results or errors
 */
public interface ConsentItemListener {

    /**
     * Called when consent was successfully loaded
     *
     * @param consentItem loaded
     */
    void onSuccess(ConsentItem consentItem);

    /**
     * Called when consent fail to load
     *
     * @param error response information
     */
    void onError(Response error);

}
