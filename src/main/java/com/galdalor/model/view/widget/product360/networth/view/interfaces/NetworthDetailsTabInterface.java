package com.galdalor.model.view.widget.product360.networth.view.interfaces;

import com.galdalor.model.client.products.data.NetworthAssets;
import com.galdalor.model.view.widget.product360.networth.core.contract.NetworthContract;

/**
 * Shared by the asset and liability tabs. setContract must come before any row can be tapped, and
 * the data, loader and error calls need the tab's view to exist.
 */
public interface NetworthDetailsTabInterface {

    /**
     * Set reference to contract.
     *
     * @param widgetProductDetailsContract widget product details contract
     */
    void setContract(NetworthContract widgetProductDetailsContract);

    /**
     * Sets incoming data into tabs representation.
     *
     * @param networthAssetsItem incoming data
     */
    void setNetworthData(NetworthAssets networthAssetsItem);

    /**
     * Show loading progress inside the tabs.
     */
    void showLoader();

    /**
     * Hide loading progress inside the tabs.
     */
    void hideLoader();

    /**
     * Show error state inside the tabs.
     */
    void showErrorState();
}
