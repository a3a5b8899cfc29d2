/*
 * Turns JSON text into fund or premium lists with Gson, reading a wrapper object and returning its
 * one list.
 */
package com.galdalor.model.client.insurances.model;

import com.google.gson.Gson;

import java.util.List;

public final class DefaultInsuranceParser implements InsuranceParser {

    @Override
    public List<Fund> parseFundsList(String fundListString) {
        // The "listOfFunds" key is required; without it the field keeps its null default and null
        // is returned.
        return new Gson().fromJson(fundListString, Funds.class).getListOfFunds();
    }

    @Override
    public List<Premium> parsePremiumsList(String premiumList) {
        return new Gson().fromJson(premiumList, Premiums.class).getListOfPremiums();
    }
}
