/*
 * Converts a JSON response string into a MarketingMessageResponse, letting Gson map its keys onto
 * the fields.
 */
package com.galdalor.model.client.marketingService.model;

import com.google.gson.Gson;

public class DefaultMarketingMessagesParser implements MarketingMessagesParser
{
    @Override
    public MarketingMessageResponse parseMMResponse(String response)
    {
        return new Gson().fromJson(response, MarketingMessageResponse.class);
    }
}
