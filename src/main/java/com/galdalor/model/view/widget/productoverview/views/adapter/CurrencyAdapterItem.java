/*
 * Wraps one Product for CurrencyAdapter. getProductViewData builds fresh display data from the
 * product with the given Context on every call, so each bind in CurrencyViewHolder recomputes it.
 */
package com.galdalor.model.view.widget.productoverview.views.adapter;

import android.content.Context;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewData;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewDataUtil;

public final class CurrencyAdapterItem {

    private Product product;

    public CurrencyAdapterItem(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public ProductViewData getProductViewData(Context context) {
        return ProductViewDataUtil.getProductViewDataFromProduct(context, product);
    }

    public void setProduct(Product product) {
        this.product = product;
    }

}
