package com.galdalor.model.client.exchange;

import androidx.annotation.NonNull;

import com.galdalor.model.client.exchange.model.ExchangeItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Default implementation of {@link ExchangeParser}.
 */
public final class DefaultExchangeParser implements ExchangeParser {

    /**
     * A default implementation of {@link ExchangeParser#parse(String)} which uses a Gson object to convert a json string to the defined
     * class.
     *
     * @param json data that should be parsed.
     * @return An {@link ExchangeItem} list which is serialized from the json string.
     */
    @Override
    @NonNull
    public List<ExchangeItem> parse(final String json) {
        // The anonymous TypeToken keeps the element type past erasure. With a raw List, Gson would
        // fill the list with maps instead of ExchangeItem objects.
        return new Gson()
                          .fromJson(json, new TypeToken<List<ExchangeItem>>() {
                          }.getType());
    }
}
