package com.galdalor.model.view.widget.productoverviewdetails.views;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.view.widget.productoverviewdetails.core.contract.ProductOverviewDetailsContract;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDetailsAdapterItem;

import java.util.List;

/**
 * View side of the product details screen. The detail type string given to showData, such as
 * "DebitCardsDetails", decides which adapter fills the list and whether the bottom button shows.
 */
public interface ProductOverviewDetailsView extends NativeView<ProductOverviewDetailsContract> {

    /**
     * hides the loader
     */
    void hideLoader();

    /**
     * show data
     *
     * @param data                          the data
     * @param productOverviewDetailType     the extra
     * @param product                       the product
     * @param productOverviewDetailResponse response
     */
    void showData(List<ProductOverviewDetailsAdapterItem> data,
                  String productOverviewDetailType, Product product, ArrangementItem productOverviewDetailResponse);

    /**
     * shows the loader
     */
    void showLoader();
}
