/*
 * Strategy for turning a bundle-details response body into catalog items.
 */
package com.galdalor.model.client.productCatalog.data;

import java.util.List;

public interface EProductCatalogParser {
    List<ProductCatalogItem> parse(String response);
}
