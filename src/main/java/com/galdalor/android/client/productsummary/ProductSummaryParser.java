/*
 * Turns a response body string into a ProductSummary; null signals failure.
 */
package com.galdalor.android.client.productsummary;

import com.galdalor.android.client.productsummary.dto.ProductSummary;

public interface ProductSummaryParser {

    ProductSummary parse(String jsonStr);
}
