/*
 * Callbacks from a settings list row: its visibility switch changed, or its edit icon was tapped.
 */
package com.galdalor.model.view.widget.productssettings.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;

public interface ProductsSettingsAdapterListener {

    void onShowItemClick(Product item, boolean isMarked);

    void onEditItemClick(Product item);
}
