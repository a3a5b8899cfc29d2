package com.galdalor.model.client.exchange;

import com.galdalor.model.client.exchange.model.ExchangeItem;

import java.util.List;

/**
 * Interface to implement for custom parsing of exchange rate data from the server.
 */
public interface ExchangeParser {

    /**
     * Parses the json data to an {@link ExchangeItem} list.
     *
     * @param json The json data to parse.
     * @return The desired representation of the json data as an {@link ExchangeItem} list.
     */
    List<ExchangeItem> parse(String json);
}
