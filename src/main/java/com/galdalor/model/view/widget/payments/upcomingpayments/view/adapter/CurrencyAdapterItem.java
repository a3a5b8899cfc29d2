package com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter;

import com.galdalor.android.client.productsummary.dto.products.Product;

/**
 * Structure that contains a product whose currency is shown and its selection state
 */
public final class CurrencyAdapterItem {
    /**
     * Raw information object that is used to generate the label for the item
     */
    private Product product;

    /**
     * Saves the current state of this item (selected or not)
     */
    private boolean isSelected;

    /**
     * Returns the raw information for this item.
     * @return the product of this item
     */
    public Product getProduct() {
        return product;
    }

    /**
     * Returns the selection state
     * @return the information if this item is selected
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets new product for this item
     * @param product is the new value
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Sets if this item has been selected
     * @param selected true if this item is selected
     */
    public void setSelected(boolean selected) {
        // CurrencyAdapter.selectItem clears this on every item before setting it on the match.
        isSelected = selected;
    }

    /**
     * Items always start unselected. Selection is changed only through setSelected.
     */
    public CurrencyAdapterItem(Product product) {
        this.product = product;
        isSelected = false;
    }
}
