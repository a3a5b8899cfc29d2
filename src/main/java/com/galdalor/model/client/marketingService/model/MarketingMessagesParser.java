package com.galdalor.model.client.marketingService.model;

/**
 * Lets a parser other than the Gson-based default be supplied.
 */
public interface MarketingMessagesParser
{
    /**
     * Method that returns {@link MarketingMessageResponse} from a response {@link String}
     *
     * @param response a {@link String} with the marketing message response.
     * @return a {@link MarketingMessageResponse} object of the marketing message.
     */
    MarketingMessageResponse parseMMResponse(String response);
}
