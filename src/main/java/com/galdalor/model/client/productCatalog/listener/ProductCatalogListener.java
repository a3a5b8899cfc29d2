package com.galdalor.model.client.productCatalog.listener;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.productCatalog.data.ProductCatalogItem;

import java.util.List;

/**
 * Receives the result of getBundleDetails from inside the data provider's callback.
 */
public interface ProductCatalogListener {
    void onSuccess(List<ProductCatalogItem> items);

    /**
     * Error callback method to be invoked when the request failed.
     *
     * @param response containing the server response.
     */
    void onError(Response response);
}
