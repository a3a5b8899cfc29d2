/*
 * Parses a JSON array into ProductCatalogItem objects with Gson, using a TypeToken to keep the
 * List element type.
 */
package com.galdalor.model.client.productCatalog.data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultEProductCatalogParser implements EProductCatalogParser {
    @NonNull
    @Override
    public List<ProductCatalogItem> parse(String response) {
        Gson gson = new Gson();

        return gson.fromJson(response, new TypeToken<List<ProductCatalogItem>>() {}.getType());
    }
}
