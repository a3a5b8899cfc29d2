package com.galdalor.model.client.insurances.model;

import java.util.List;

/**
 * Parser for insurance responses from string format into {@link Fund} and {@link Premium} lists.
 */
public interface InsuranceParser {
    /**
     * Method for parsing List<Fund>
     *
     * @param fundListString the response string
     * @return {@link List<Fund>}.
     */
    List<Fund> parseFundsList(String fundListString);

    /**
     * Method for parsing List<Premium>
     *
     * @param premiumList the response string
     * @return {@link List<Premium>}.
     */
    List<Premium> parsePremiumsList(String premiumList);
}
