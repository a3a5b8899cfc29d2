package com.galdalor.android.widget.productsummary.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.rendering.android.NativeContract;

import kotlin.NotImplementedError;

/**
 * <p>Interface to be implemented by any class which wants to be a part of the flow of the Product Summary Widget</p>
 */
public interface ProductSummaryContract extends NativeContract {

    /**
     * Implementations that do not override this fail when it is called. Kotlin's
     * NotImplementedError is an Error, so a catch of Exception does not stop it.
     */
    default void getProductKinds(Params params, ProductSummaryListener listener) {
        throw new NotImplementedError("This method is not implemented");
    }

    /**
     * Requests a list of Product from the module
     *
     * @param listener the listener
     */
    void retrieveProducts(ProductSummaryListener listener);

    /**
     * Called when widget receives a user's interaction on the list items.
     *
     * @param product will be user's selected item.
     * @deprecated Consider using {@link ProductSummaryContract#selectedProduct(Product)}
     */
    @Deprecated
    void selectedAccount(Product product);

    /**
     * Called when widget receives a user's interaction on the product item.
     *
     * @param product will be user's selected item.
     */
    void selectedProduct(Product product);
}
