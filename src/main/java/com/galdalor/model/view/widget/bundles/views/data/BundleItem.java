/*
 * Mutable holder that pairs a ProductCatalogItem with a product kind name, plus an optional second
 * catalog item kept as the current one. The constructor sets only the first two values.
 * currentProductCatalogItem stays null until setCurrentProductCatalogItem is called, so readers of
 * getCurrentProductCatalogItem must handle null.
 */
package com.galdalor.model.view.widget.bundles.views.data;

import com.galdalor.model.client.productCatalog.data.ProductCatalogItem;

public final class BundleItem {

    private String productKindName;

    private ProductCatalogItem productCatalogItem;

    /**
     * Kept independently of productCatalogItem; no code here compares the two or keeps them in
     * step.
     */
    private ProductCatalogItem currentProductCatalogItem;

    public BundleItem(ProductCatalogItem productCatalogItem, String productKindName) {
        this.productCatalogItem = productCatalogItem;
        this.productKindName = productKindName;
    }

    public ProductCatalogItem getCurrentProductCatalogItem() {
        return currentProductCatalogItem;
    }

    public ProductCatalogItem getProductCatalogItem() {
        return productCatalogItem;
    }

    public String getProductKindName() {
        return productKindName;
    }

    public void setCurrentProductCatalogItem(ProductCatalogItem currentProductCatalogItem) {
        this.currentProductCatalogItem = currentProductCatalogItem;
    }

    public void setProductCatalogItem(ProductCatalogItem productCatalogItem) {
        this.productCatalogItem = productCatalogItem;
    }

    public void setProductKindName(String productKindName) {
        this.productKindName = productKindName;
    }
}
