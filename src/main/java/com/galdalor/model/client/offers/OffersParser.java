/*
 * Turns a string into a list of Offer; see DefaultOffersParser.
 */
package com.galdalor.model.client.offers;

import java.util.List;

public interface OffersParser {

    List<Offer> parseList(String from);
}
