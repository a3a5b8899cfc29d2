/*
 * Builds the ProductViewData shown for one product by copying the name, number, amount and balance
 * label out through UtilProduct. The balance is chosen by product type: investment accounts show
 * their number of asset units, and every other product shows its booked balance.
 */
package com.galdalor.model.view.widget.products.list.adapter.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.math.BigDecimal;

public final class ProductViewDataUtil {

    /**
     * Throwing here makes even a reflective instantiation fail.
     */
    private ProductViewDataUtil() {
        throw new UnsupportedOperationException("Util class should not be instantiated");
    }

    @NonNull
    public static ProductViewData getProductViewDataFromProduct(@NonNull Context context, @NonNull Product product) {
        ProductViewData productViewData = new ProductViewData();

        productViewData.setName(UtilProduct.extractProductName(product));
        productViewData.setFormattedProductNumber(UtilProduct.extractProductNumber(product));
        productViewData.setAmount(UtilProduct.extractAmountFromProduct(product));
        productViewData.setBalanceTypeLabel(UtilProduct.extractBookedBalanceLabelFromProduct(context, product));
        if (product instanceof InvestmentAccounts) {
            // Without units the balance stays null and getFormattedBalance returns null, so the
            // row shows no balance; the units are extracted once for this check and again for the
            // value.
            if (UtilProduct.extractNumOfAssetUnitsFromProduct(product) != null) {
                // Wrapping the unit count in an Amount with an empty currency lets it travel
                // through the same balance field as money balances.
                productViewData.setBalance(new Amount(
                        new BigDecimal(UtilProduct.extractNumOfAssetUnitsFromProduct(product)), ""));
            }
        } else{
            productViewData.setBalance(UtilProduct.extractBookedBalanceFromProduct(product));
        }

        return productViewData;
    }
}
