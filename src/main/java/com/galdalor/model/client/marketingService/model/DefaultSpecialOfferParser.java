/*
 * Converts a JSON response string into a SpecialOffer, letting Gson map the JSON keys onto its
 * fields.
 */
package com.galdalor.model.client.marketingService.model;

import com.galdalor.model.client.offers.SpecialOffer;
import com.google.gson.Gson;

public class DefaultSpecialOfferParser implements SpecialOfferParser {
    @Override
    public SpecialOffer parseSpecialOffer(String response) {
        return new Gson().fromJson(response, SpecialOffer.class);
    }
}
