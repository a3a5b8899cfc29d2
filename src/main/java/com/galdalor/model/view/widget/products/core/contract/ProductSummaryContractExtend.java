/*
 * Extends the product summary contract with the actions the product list triggers for one chosen
 * product, from a row tap or from its overflow menu. It also adds loadProductsWithAdditions, which
 * reports its result to a ProductKindsExtendedListener. The base selectedAccount stays declared
 * but deprecated.
 */
package com.galdalor.model.view.widget.products.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.widget.productsummary.core.contract.ProductSummaryContract;
import com.galdalor.android.widget.productsummary.core.contract.ProductSummaryListener;
import com.galdalor.model.client.products.data.ProductKindsExtendedListener;

public interface ProductSummaryContractExtend extends ProductSummaryContract {

    void selectInvestmentSavings(Product product);

    void selectCardSettings(Product product);

    void selectStatement(Product product);

    void selectFundsDetails(Product product);

    void selectPremiumsDetails(Product product);

    void selectExchange(Product product);

    void selectedProductDetails(Product product);

    void loadProductsWithAdditions(ProductKindsExtendedListener listener);

    @Override
    void retrieveProducts(ProductSummaryListener listener);

    @Override
    void selectedProduct(Product product);

    @Override
    @Deprecated
    void selectedAccount(Product product);

}
