/*
 * View side of the product overview, bound to a ProductOverviewContract. It toggles a progress
 * indicator, shows discretionary portfolio info, and renders an arrangement with its product, its
 * fund list and the same two flags that the contract's getDataToShow takes.
 */
package com.galdalor.model.view.widget.productoverview.views;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.insurances.model.Fund;
import com.galdalor.model.view.widget.productoverview.core.contract.ProductOverviewContract;

import java.util.List;

public interface ProductOverviewView extends NativeView<ProductOverviewContract> {

    void showProgress(boolean show);

    void showDiscretionaryPortfolioInfo();

    void showData(ArrangementItem arrangementItem, Product product, List<Fund> fundList, Boolean byRole,
            Boolean hasDebitCard);

}
