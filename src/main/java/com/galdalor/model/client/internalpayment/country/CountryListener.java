package com.galdalor.model.client.internalpayment.country;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.internalpayment.country.domain.Country;

import java.util.List;

/**
 * Callback for CountryClient.getCountryList; onSuccess runs synchronously when a stored list
 * exists, otherwise later from the data provider.
 */
public interface CountryListener {

    /**
     * The successful callback of Country list request.
     *
     * @param countryList The Country List returned as {@link List<Country>}.
     */
    void onSuccess(List<Country> countryList);

    /**
     * Error callback of Country list request.
     *
     * @param response The request response. Check {@link Response#getStringResponse()} for more information.
     */
    void onError(Response response);

}
