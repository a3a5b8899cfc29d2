package com.galdalor.model.client.exchange;

import com.galdalor.model.client.exchange.model.ExchangeConvertItem;

/**
 * Interface to implement for custom parsing of exchange convert rate data from the server.
 */
public interface ExchangeConvertParser {

    /**
     * Parses the json data to an {@link ExchangeConvertItem} object.
     *
     * @param json The json data to parse.
     * @return The desired representation of the json data as an {@link ExchangeConvertItem} object.
     */
    ExchangeConvertItem parse(String json);
}
