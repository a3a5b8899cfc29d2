/*
 * Reads a JSON response into a Networth with Gson, then calls setLiability(true) on every item in
 * its liabilities list; a null result, or missing liabilities or items, is returned unchanged.
 */
package com.galdalor.model.client.products.listener;

import com.galdalor.model.client.products.data.Networth;
import com.google.gson.Gson;

public final class DefaultNetworthParser implements NetworthParser {

    @Override
    public Networth parse(String response) {
        Networth networth = new Gson().fromJson(response, Networth.class);
        // Gson yields null for null or empty input, so each level is checked before the items are
        // touched.
        if (networth != null && networth.getLiabilities() != null) {
            if (networth.getLiabilities().getItems() != null &&
                    !networth.getLiabilities().getItems().isEmpty()) {
                for (int i = 0; i < networth.getLiabilities().getItems().size(); ++i) {
                    networth.getLiabilities().getItems().get(i).setLiability(true);
                }
            }
        }
        return networth;
    }
}
