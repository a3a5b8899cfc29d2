package com.galdalor.android.client.accounts.listeners;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.utils.net.response.Response;

/**
 * Handles the results of an arrangement details request.
 */
public interface ArrangementListener {

    /**
     * On Success returns the Arrangement Item
     *
     * @param arrangementItem Arrangement Item details
     */
    void onSuccess(ArrangementItem arrangementItem);

    /**
     * On Failure returns the complete error details
     *
     * @param response full error details
     */
    void onError(Response response);
}
