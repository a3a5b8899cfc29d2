/*
 * Callback for the settings request: onSuccess gets the parsed list, onError the failed Response.
 */
package com.galdalor.model.client.productsummarysettings.model;

import com.galdalor.android.utils.net.response.Response;

import java.util.List;

public interface ProductSummarySettingsListener {

    void onSuccess(List<ProductSummarySetting> response);

    void onError(Response response);
}
