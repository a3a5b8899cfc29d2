package com.galdalor.model.client.exchangeForeignRates;

import com.galdalor.model.client.exchangeForeignRates.model.ForeignExchangeConvertItem;

/**
 * Interface to implement for custom parsing of exchange convert rate data from the server.
 */
public interface ForeignExchangeConvertParser {

    /**
     * Parses the json data to an {@link ForeignExchangeConvertItem} object.
     *
     * @param json The json data to parse.
     * @return The desired representation of the json data as an {@link ForeignExchangeConvertItem} object.
     */
    ForeignExchangeConvertItem parse(String json);
}
