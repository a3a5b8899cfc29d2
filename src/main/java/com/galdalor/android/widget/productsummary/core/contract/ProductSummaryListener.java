/*
 * Callback pair that receives either an error Response or the loaded ProductKinds.
 */
package com.galdalor.android.widget.productsummary.core.contract;

import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.utils.net.response.Response;

public interface ProductSummaryListener {

    void onError(Response response);

    void onSuccess(ProductKinds productKinds);
}
