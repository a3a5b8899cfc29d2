/*
 * Callback for a products request, receiving either the parsed list of Product objects or the
 * failed Response.
 */
package com.galdalor.model.client.products.listener;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;

public interface ProductsListener {

    void onSuccess(List<Product> response);

    void onError(Response response);
}
