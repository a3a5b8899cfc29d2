/*
 * Contract for turning a raw response string into a SpecialOffer.
 */
package com.galdalor.model.client.marketingService.model;

import com.galdalor.model.client.offers.SpecialOffer;

public interface SpecialOfferParser {

    SpecialOffer parseSpecialOffer(String response);
}
