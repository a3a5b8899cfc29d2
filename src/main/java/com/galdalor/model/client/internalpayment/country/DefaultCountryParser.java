/*
 * Parses a JSON array of countries into a list with Gson, building a new Gson instance for each
 * call.
 */
package com.galdalor.model.client.internalpayment.country;

import androidx.annotation.NonNull;

import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * {@link CountryParser} implementation based on the {@link Gson} library.
 */
public final class DefaultCountryParser implements CountryParser {

    @NonNull
    @Override
    public List<Country> parse(String countryList) {
        // The anonymous TypeToken subclass keeps the generic List<Country> type, which a plain
        // class literal cannot express, so Gson creates Country elements.
        final Type listType = new TypeToken<List<Country>>() {
        }.getType();
        return new Gson().fromJson(countryList, listType);
    }
}
