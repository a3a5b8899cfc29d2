package com.galdalor.model.client.exchange;

import androidx.annotation.NonNull;

import com.galdalor.model.client.exchange.model.ExchangeConvertItem;
import com.google.gson.Gson;

/**
 * Default implementation of {@link ExchangeConvertParser}.
 */
public final class DefaultExchangeConvertParser implements ExchangeConvertParser {

    /**
     * A default implementation of {@link ExchangeConvertParser#parse(String)} which uses a Gson object to convert a json string to the
     * defined class.
     *
     * @param json data that should be parsed.
     * @return An {@link ExchangeConvertItem} which is serialized from the json string.
     */
    @Override
    @NonNull
    public ExchangeConvertItem parse(final String json) {
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON. A new Gson is built on every call.
        return new Gson().fromJson(json, ExchangeConvertItem.class);
    }
}
