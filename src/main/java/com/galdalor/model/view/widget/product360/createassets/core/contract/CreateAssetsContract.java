/*
 * Declares the two actions the create-assets form asks of its controller: creating a new custom
 * product or updating an existing one.
 */
package com.galdalor.model.view.widget.product360.createassets.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.products.data.NetworthProduct;

public interface CreateAssetsContract extends NativeContract {

    void saveCustomAsset(NetworthProduct customAsset);

    void updateCustomAsset(NetworthProduct networthProduct);
}
