package com.galdalor.model.client.marketingService.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the parsed message on success, or the raw Response on failure.
 */
public interface MarketingMessagesBannerListener
{

    /**
     * Method that will be invoked when getting the marketing message has succeeded.
     * @param response Object of the class {@link MarketingMessageResponse}
     */
    void onSuccess(MarketingMessageResponse response);

    /**
     * Method that will be invoked when an error happens while getting a marketing message.
     * @param response Object of the class {@link Response}.
     */
    void onError(Response response);
}
