/*
 * Display operations a networth presenter drives on a view bound to a NetworthContract: toggling
 * the loader, showing the error state, asset and liability data, one item's products, and a
 * toolbar header made of an amount, an optional prefix and a subtitle. An implementation may leave
 * some of these as no-ops.
 */
package com.galdalor.model.view.widget.product360.networth.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.products.data.NetworthAmount;
import com.galdalor.model.client.products.data.NetworthAssets;
import com.galdalor.model.client.products.data.NetworthItem;

public interface NetworthView<T extends NetworthContract> extends NativeView<T> {

    void showLoader();

    void hideLoader();

    void setAssetData(NetworthAssets assetData);

    void setLiabilitiesData(NetworthAssets liabilitiesData);

    void showErrorState();

    void setProductData(NetworthItem networthItem);

    void setNetwothHeader(NetworthAmount netWorth, String header);

    void setNetwothProductHeader(NetworthAmount netWorth, String prefix, String header);

}
