package com.galdalor.model.view.widget.products;

import android.text.TextUtils;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.Comparator;

/**
 * Orders products by owner name, then by IBAN. Among products with the same owner name, those
 * with an empty IBAN come last.
 */
public final class SortAuthProducts implements Comparator<Product> {

    @Override
    public int compare(final Product product1, final Product product2) {

        return compareByHolderName(product1, product2);
    }

    public int compareByHolderName(final Product first, final Product second) {
        final int result = UtilProduct.extractOwnerNameFromProduct(first)
                .compareTo(UtilProduct.extractOwnerNameFromProduct(second));
        if (result == 0) {
            return compareByIban(first, second);
        } else {
            return result;
        }
    }

    public int compareByIban(final Product first, final Product second) {

        // An empty IBAN sorts after any non-empty one among products of the same owner; two
        // empty IBANs tie.
        if (!TextUtils.isEmpty(UtilProduct.extractIBANFromProduct(first))
                && !TextUtils.isEmpty(UtilProduct.extractIBANFromProduct(second))) {
            final int result = UtilProduct.extractIBANFromProduct(first)
                    .compareTo(UtilProduct.extractIBANFromProduct(second));
            if (result == 0) {
                return 0;
            } else {
                return result;
            }
        } else {
            return Boolean.compare(TextUtils.isEmpty(UtilProduct.extractIBANFromProduct(first)),
                    TextUtils.isEmpty(UtilProduct.extractIBANFromProduct(second)));
        }
    }
}
