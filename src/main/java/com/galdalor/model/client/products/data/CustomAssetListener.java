package com.galdalor.model.client.products.data;

import com.galdalor.android.utils.net.response.Response;

/**
 * Callback pair for custom asset creation: onSuccess receives the created NetworthProduct, onError
 * receives the Response describing the failure.
 */
public interface CustomAssetListener {

    /**
     * Call-back invoked when a custom asset is created successfully.
     *
     * @param customAsset the custom asset created on the server
     */
    void onSuccess(NetworthProduct customAsset);

    /**
     * Call-back invoked when an error occurs during custom asset creation because of any networking
     * errors or custom asset creation errors the client should inform the end user and stop the
     * asset creation flow.
     *
     * @param response the errors encountered during custom asset creation
     */
    void onError(Response response);
}
