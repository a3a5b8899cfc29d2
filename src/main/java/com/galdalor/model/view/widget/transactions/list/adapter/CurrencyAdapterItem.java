/*
 * Pairs a product with a selection flag for one currency row; items start unselected, and
 * CurrencyAdapter clears and sets the flag when a currency is selected.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

import com.galdalor.android.client.productsummary.dto.products.Product;

public final class CurrencyAdapterItem {

    private Product    product;
    private boolean isSelected;

    public CurrencyAdapterItem(Product product) {
        this.product = product;
        this.isSelected = false;
    }

    public Product getProduct() {
        return product;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
