/*
 * Contract for turning a raw country-list string into Country objects.
 */
package com.galdalor.model.client.internalpayment.country;

import com.galdalor.model.client.internalpayment.country.domain.Country;

import java.util.List;

public interface CountryParser {
    List<Country> parse(String countryList);
}
