/*
 * Declares the view side of the latest-transactions widget, bound to a LatestTransactionsContract
 * and fed a ProductKindsExtended to display.
 */
package com.galdalor.model.view.widget.lastesttransactions.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.products.data.ProductKindsExtended;

public interface LatestTransactionsView<T extends LatestTransactionsContract> extends NativeView<T> {
    void loadProducts(ProductKindsExtended productKindsExtended);
}
