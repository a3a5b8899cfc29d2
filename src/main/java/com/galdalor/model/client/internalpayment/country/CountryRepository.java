package com.galdalor.model.client.internalpayment.country;

import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.client.internalpayment.country.domain.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the raw country list JSON in memory and in persistent storage under COUNTRY_LIST; each new
 * instance reads storage on first use.
 */
public final class CountryRepository {
    private static final String TAG = "CountryRepository";

    private static final String COUNTRY_LIST = "COUNTRY_LIST";

    /**
     * Cached country list.
     */
    private String countryList;

    /**
     * Loads a country list from the persistent storage.
     */
    private void load() {
        // Needs the plugin registered as PersistentStorage to be a BBStorage.
        countryList = ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent().getItem(COUNTRY_LIST);
    }

    /**
     * Persists a country list into the persistent storage.
     */
    private void persist() {
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent().setItem(COUNTRY_LIST, countryList);
    }

    /**
     * Clears the country list from the persistent storage.
     */
    public void clearCountryList() {
        this.countryList = null;
        // Writing null to storage makes the next lookup, from any instance, find no list.
        persist();
    }

    /**
     * Gets the list of countries.
     *
     * @return list of countries
     */
    public List<Country> getCountries() {
        List<Country> countries = new ArrayList<>();
        // Parse errors are logged and give an empty list rather than an exception.
        try {
            if (!TextUtils.isEmpty(getCountryList())) {
                countries = new DefaultCountryParser().parse(getCountryList());
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
        return countries;
    }

    /**
     * Get a country name using a country code.
     *
     * @param countryCode The country code
     * @return Country name
     */
    public String getCountryByCountryCode(String countryCode) {
        // Falls back to the code itself when nothing matches; with duplicate codes the last match
        // wins.
        String countryName = countryCode;
        List<Country> countries = getCountries();
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(countryCode)) {
                countryName = country.getDescription();
            }
        }
        return countryName;
    }

    /**
     * Gets a cached country list.
     *
     * @return a country list
     */
    public String getCountryList() {
        // An empty value also triggers a reload, so storage is read on every call until a
        // non-empty list is stored.
        if (TextUtils.isEmpty(countryList)) {
            load();
        }
        return countryList;
    }

    /**
     * Sets country list.
     *
     * @param countryList a country list
     */
    public void setCountryList(final String countryList) {
        this.countryList = countryList;
        persist();
    }
}
