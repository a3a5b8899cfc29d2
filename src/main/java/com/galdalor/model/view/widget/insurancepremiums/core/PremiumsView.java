/*
 * Declares the view side paired with a PremiumsContract, asked to load premiums for a given
 * Product.
 */
package com.galdalor.model.view.widget.insurancepremiums.core;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeView;

public interface PremiumsView<T extends PremiumsContract> extends NativeView<T> {
    void getPremiums(Product product);
}
