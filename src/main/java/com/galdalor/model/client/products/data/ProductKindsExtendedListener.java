package com.galdalor.model.client.products.data;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the result of loadProductsWithAdditions: the extended product kinds, or a Response on
 * request, HTTP or parse failure.
 */
public interface ProductKindsExtendedListener {

    /**
     * Call-back invoked when the accounts are resolved successfully.
     *
     * @param productKindsExtended the product kinds that have been resolved
     */
    void onSuccess(ProductKindsExtended productKindsExtended);

    /**
     * Call-back invoked when the accounts could not be resolved from the server because of a
     * network error. This indicates a failure in server communication, the client should inform the
     * end user and stop the accounts request flow.
     *
     * @param response the details of the failure
     */
    void onError(Response response);
}
