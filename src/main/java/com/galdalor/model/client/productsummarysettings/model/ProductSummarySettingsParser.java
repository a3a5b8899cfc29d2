/*
 * Strategy for turning a raw response string into settings.
 */
package com.galdalor.model.client.productsummarysettings.model;

import java.util.List;

public interface ProductSummarySettingsParser {

    List<ProductSummarySetting> parseList(String response);
}
