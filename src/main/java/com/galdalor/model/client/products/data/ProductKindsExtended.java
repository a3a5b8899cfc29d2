/*
 * Extends ProductKinds with a string-to-string map of extra entries. The map comes from the
 * product summary's additions, passed alongside the total balance and the list of product kinds.
 */
package com.galdalor.model.client.products.data;

import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.domain.TotalBalance;
import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;

import java.util.List;
import java.util.Map;

public final class ProductKindsExtended extends ProductKinds {

    /**
     * Stores the map reference as given, so a null passed to the constructor comes back from
     * getAdditions.
     */
    private final Map<String, String> additions;

    public ProductKindsExtended(TotalBalance aggregatedBalance, List<ProductKind> productKindValues, Map<String, String> additions) {
        super(aggregatedBalance, productKindValues);
        this.additions = additions;
    }

    public Map<String, String> getAdditions() {
        return additions;
    }
}
