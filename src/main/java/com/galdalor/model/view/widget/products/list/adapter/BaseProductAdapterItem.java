/*
 * Wraps an optional product as a list item whose category, passed up to CategorizableAdapterItem,
 * is the product's kind name from ProductKindExtractor; a null product, as used for banner rows,
 * gives a null category.
 */
package com.galdalor.model.view.widget.products.list.adapter;

import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.client.util.CategorizableAdapterItem;
import com.galdalor.model.view.widget.products.list.util.ProductKindExtractor;

public class BaseProductAdapterItem extends CategorizableAdapterItem {

    @Nullable protected Product product;

    public BaseProductAdapterItem(@Nullable Product product) {
        super(product != null ? ProductKindExtractor.getProductKindName(product) : null);
        this.product = product;
    }

    @Nullable
    public Product getProduct() {
        return product;
    }
}
