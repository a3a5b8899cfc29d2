package com.galdalor.android.widget.productsummary.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeView;

/**
 * <p>Interface to be implemented in order to render the module</p>
 */
public interface ProductSummaryView<T extends ProductSummaryContract> extends NativeView<T> {


    /**
     * Use this function to update your view once the data is received from the client when the user clicks on it.
     * The object received contains more details about the account specifications.
     *
     * @param account will be user's selected item.
     */
    @Deprecated
    void updateViewWithProduct(Product account);

}
