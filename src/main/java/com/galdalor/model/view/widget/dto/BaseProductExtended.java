/*
 * Extends BaseProduct with access to the underlying Product, and redeclares getAdditions as a
 * nullable raw Map.
 */
package com.galdalor.model.view.widget.dto;

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.productsummary.dto.products.Product;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface BaseProductExtended extends BaseProduct {

    Product getProduct();

    @Nullable
    @Override
    Map getAdditions();

}
