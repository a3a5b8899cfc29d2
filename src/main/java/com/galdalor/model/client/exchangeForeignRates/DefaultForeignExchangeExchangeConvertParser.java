package com.galdalor.model.client.exchangeForeignRates;

import androidx.annotation.NonNull;

import com.galdalor.model.client.exchangeForeignRates.model.ForeignExchangeConvertItem;
import com.google.gson.Gson;

/**
 * Default implementation of {@link ForeignExchangeConvertParser}.
 */
public final class DefaultForeignExchangeExchangeConvertParser implements ForeignExchangeConvertParser {

    /**
     * A default implementation of {@link ForeignExchangeConvertParser#parse(String)} which uses a Gson object to convert a json string
     * to
     * the
     * defined class.
     *
     * @param json data that should be parsed.
     * @return An {@link ForeignExchangeConvertItem} which is serialized from the json string.
     */
    @Override
    @NonNull
    public ForeignExchangeConvertItem parse(final String json) {
        // Null or empty input yields null. Malformed JSON throws JsonSyntaxException, which
        // surfaces inside the client's success callback.
        return new Gson().fromJson(json, ForeignExchangeConvertItem.class);
    }
}
