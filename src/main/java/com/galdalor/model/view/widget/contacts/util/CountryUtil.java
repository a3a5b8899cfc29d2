package com.galdalor.model.view.widget.contacts.util;

import android.text.TextUtils;

import com.galdalor.model.client.internalpayment.country.CountryRepository;

/**
 * Utility class for contact widget.
 */
public final class CountryUtil {

    /**
     * Each CountryUtil builds its own repository, used only to turn a country code into a display
     * name.
     */
    private CountryRepository repository;

    /**
     * Constructor.
     */
    public CountryUtil() {
        repository = new CountryRepository();
    }

    /**
     * Format the address to show in UI properly.
     *
     * @param city        the city of the current address.
     * @param postal      the postal code of the current address.
     * @param countryCode the country code of the current address.
     * @return the properly formatted address.
     */
    public String formatAddress(String city, String postal, String countryCode) {
        // Joins the non-empty parts in city, postal, country order with ",\n"; all empty or null
        // gives "". Example: "Paris", null, "FR" gives "Paris,\n" followed by the looked-up name,
        // or "FR" if the lookup is empty.
        String address = "";
        if (!TextUtils.isEmpty(city)) {
            address = city;
        }
        if (!TextUtils.isEmpty(postal)) {
            if (!TextUtils.isEmpty(address)) {
                address = address + ",\n" + postal;
            } else {
                address = postal;
            }
        }
        if (!TextUtils.isEmpty(countryCode)) {
            String country = repository.getCountryByCountryCode(countryCode);
            if (!TextUtils.isEmpty(country)) {
                countryCode = country;
            }
            if (!TextUtils.isEmpty(address)) {
                address = address + ",\n" + countryCode;
            } else {
                address = countryCode;
            }
        }

        return address;
    }
}
