/*
 * Screen-side operations that the settings presenter drives: it pushes either a product list or a
 * single product, and switches the loading, empty and error displays.
 */
package com.galdalor.model.view.widget.productssettings.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeView;

import java.util.List;

public interface ProductsSettingsView <T extends ProductsSettingsContract> extends NativeView<T> {

    void setBaseProducts(List<Product> productList);

    void setBaseProduct(Product productList);

    void showLoader();
    void hideLoader();
    void showEmptyState();
    void showErrorState();
}
