package com.galdalor.model.client.products.data;

import com.galdalor.android.utils.net.response.Response;

/**
 * Callback pair for custom asset updates: onSuccess receives an int value, onError receives the
 * failing Response.
 */
public interface UpdateCustomAssetListener {

    /**
     * Call-back invoked when a custom asset is updated successfully.
     *
     * @param value the value of the custom asset updated on the server
     */
    void onSuccess(int value);

    /**
     * Call-back invoked when an error occurs during custom asset creation because of any networking
     * errors or custom asset creation errors the client should inform the end user and stop the
     * asset update flow.
     *
     * @param response the errors encountered during custom asset creation
     */
    void onError(Response response);
}
