/*
 * Turns a product summary JSON string into a ProductSummary using Gson. Malformed JSON is logged
 * and returned as null instead of thrown. The data layer treats that null as a parse failure and
 * reports it to the listener as an error.
 */
package com.galdalor.android.client.productsummary;

import com.galdalor.android.client.productsummary.dto.ProductSummary;
import com.galdalor.android.core.utils.BBLogger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * This parser is used to convert a JSON string to {@link ProductSummary} object.
 */
public class DefaultProductSummaryParser implements ProductSummaryParser {

    private static final String TAG = DefaultProductSummaryParser.class.getSimpleName();

    @Override
    public ProductSummary parse(String jsonStr) {
        try {
            // A new Gson instance with default settings is created for each parse.
            return new Gson().fromJson(jsonStr, ProductSummary.class);
        } catch (JsonParseException e) {
            BBLogger.error(TAG, e);
            // Callers must check for null; a parse failure never reaches them as an exception.
            return null;
        }
    }
}
