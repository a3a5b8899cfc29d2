/*
 * Comparator for product lists that chains four keys: compare calls compareByAuth first, then
 * splits on whether each product has an IBAN, compares the IBAN text only when both have one, and
 * falls back to compareByName. Each key is consulted only when every earlier key ties, and all
 * product fields are read through UtilProduct.
 */
package com.galdalor.model.view.widget.products;

import android.text.TextUtils;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.Comparator;

/**
 * Orders unauthorized products before authorized ones, then products with an IBAN before those
 * without, then by IBAN when both have one, then by product name in descending order.
 */
public final class SortProducts implements Comparator<Product> {

    @Override
    public int compare(final Product product1, final Product product2) {

        final int byAuth = compareByAuth(product1, product2);
        if (byAuth != 0) {
            return byAuth;
        }

        final boolean hasIban1 = !TextUtils.isEmpty(UtilProduct.extractIBANFromProduct(product1));
        final boolean hasIban2 = !TextUtils.isEmpty(UtilProduct.extractIBANFromProduct(product2));
        if (hasIban1 != hasIban2) {
            return hasIban1 ? -1 : 1;
        }
        // Here both products have an IBAN or neither does; with neither, the IBAN text is skipped
        // and the name decides.
        if (hasIban1) {
            final int byIban = compareByIban(product1, product2);
            if (byIban != 0) {
                return byIban;
            }
        }
        return compareByName(product1, product2);
    }

    public int compareByAuth(final Product first, final Product second) {

        final boolean firstAuth = UtilProduct.isProductAuthorized(first);
        final boolean secondAuth = UtilProduct.isProductAuthorized(second);

        // Authorized sorts after unauthorized: an authorized first and unauthorized second gives
        // 1, the reverse gives -1, and equal flags give 0 so the next key decides.
        return firstAuth == secondAuth ? 0 : firstAuth ? 1 : -1;
    }

    public int compareByIban(final Product first, final Product second) {
        return UtilProduct.extractIBANFromProduct(first).compareTo(UtilProduct.extractIBANFromProduct(second));
    }

    public int compareByName(final Product first, final Product second) {
        // The arguments are swapped, so names run in descending order, for example "Savings"
        // before "Current".
        return UtilProduct.extractProductName(second).compareTo(UtilProduct.extractProductName(first));
    }
}
