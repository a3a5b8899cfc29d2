/*
 * Row model for BundleListAdapter: a catalog item plus a flag that makes BundleViewHolder append
 * the current label to the bundle name. Both values are mutable, but a change shows on screen only
 * after the adapter rebinds the row, for example through setItems.
 */
package com.galdalor.model.view.widget.bundles.views.data;

import com.galdalor.model.client.productCatalog.data.ProductCatalogItem;

public final class ProductCatalogApdapterItem {

    private ProductCatalogItem productCatalogItem;

    private boolean isCurrent;

    public ProductCatalogApdapterItem(ProductCatalogItem productCatalogItem, boolean isCurrent) {
        this.productCatalogItem = productCatalogItem;
        this.isCurrent = isCurrent;
    }

    public ProductCatalogItem getProductCatalogItem() {
        return productCatalogItem;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setProductCatalogItem(ProductCatalogItem productCatalogItem) {
        this.productCatalogItem = productCatalogItem;
    }
}
