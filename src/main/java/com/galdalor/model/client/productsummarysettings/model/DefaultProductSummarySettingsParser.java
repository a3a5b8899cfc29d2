/*
 * Parses a JSON array into a list of ProductSummarySetting using Gson.
 */
package com.galdalor.model.client.productsummarysettings.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultProductSummarySettingsParser implements ProductSummarySettingsParser {

    @NonNull
    @Override
    public List<ProductSummarySetting> parseList(String response) {
        // The anonymous TypeToken subclass keeps the generic element type, which would otherwise
        // be lost to erasure.
        return new Gson().fromJson(response, new TypeToken<List<ProductSummarySetting>>() {
        }.getType());
    }
}
