/*
 * Sits between the product summary client and a ProductSummaryListener. Errors pass straight
 * through. A successful ProductKinds result first has its null entries removed from its kind list,
 * in place, and is then forwarded.
 */
package com.galdalor.android.widget.productsummary.core;

import com.galdalor.android.client.productsummary.ProductKindsListener;
import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.productsummary.core.contract.ProductSummaryListener;

import java.util.Iterator;

public final class ProductKindsListenerImpl implements ProductKindsListener {

    private final ProductSummaryListener listener;

    public ProductKindsListenerImpl(ProductSummaryListener listener) {
        this.listener = listener;
    }

    /**
     * Removes entries through the iterator, so the forwarded object is the same instance without
     * its nulls. The list must support removal, or iterator.remove throws
     * UnsupportedOperationException.
     */
    private void checkNullValues(ProductKinds productKinds) {
        Iterator<ProductKind> iterator = productKinds.getProductKindList().iterator();
        while (iterator.hasNext()) {
            ProductKind productKind = iterator.next();
            if (productKind == null) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onError(Response response) {
        listener.onError(response);
    }

    @Override
    public void onSuccess(ProductKinds productKinds) {
        // Runs before forwarding, so the listener never sees a null kind.
        checkNullValues(productKinds);
        listener.onSuccess(productKinds);
    }

}
