/*
 * Parses a JSON array into a list of Offer with a new default Gson; the anonymous TypeToken keeps
 * the element type as Offer.
 */
package com.galdalor.model.client.offers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultOffersParser implements OffersParser {

    @Override
    public List<Offer> parseList(String from) {
        return new Gson().fromJson(from, new TypeToken<List<Offer>>() {
        }.getType());
    }
}
