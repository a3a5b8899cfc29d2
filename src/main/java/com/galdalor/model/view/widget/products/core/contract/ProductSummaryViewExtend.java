/*
 * Adds loader control and an inactive card alert to the product summary view, and keeps the base
 * updateViewWithProduct declared but deprecated.
 */
package com.galdalor.model.view.widget.products.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.widget.productsummary.core.contract.ProductSummaryView;

public interface ProductSummaryViewExtend<T extends ProductSummaryContractExtend> extends ProductSummaryView<T> {

    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    @Override
    void updateViewWithProduct(Product product);

    void showLoader();

    void hideLoader();

    void showCardInactiveAlert();
}
