package com.galdalor.android.client.productsummary;

import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.utils.net.response.Response;

/**
 * A callback listener for responses and errors while interacting with produk summary presentation
 * service.
 */
public interface ProductKindsListener {

    /**
     * A callback method invoked when the request to fetch {@link ProductKinds} has resulted in
     * an error.
     *
     * @param errorResponse The response object containing error details associated with the
     * operation.
     */
    void onError(Response errorResponse);

    /**
     * A callback method invoked when the request to fetch {@link ProductKinds} has completed
     * successfully.
     *
     * @param productKinds The requested product kinds.
     */
    void onSuccess(ProductKinds productKinds);
}
