/*
 * Declares what a premiums widget contract offers: the current Product, a size, and a premiums
 * fetch keyed by a cursor id whose results arrive through a listener.
 */
package com.galdalor.model.view.widget.insurancepremiums.core;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.insurances.model.InsurancePremiumsListListener;

public interface PremiumsContract extends NativeContract {
    public void setProduct(Product product);

    public Product getProduct();

    public void getPremiums(String cursorId, InsurancePremiumsListListener insurancePremiumsListListener);

    int getSize();
}
