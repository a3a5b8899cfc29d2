package com.galdalor.model.client.activeprocess;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.activeprocess.domain.ProductResponse;

import java.util.List;

/**
 * Defines callback methods to listen for results and provide a mechanism to process the result
 */
public interface ActiveProcessListener {

    /**
     * Called when an error happens during the request processing.
     */
    void onError(Response error);

    /**
     * Called when the request has been processed successfully and the data are read.
     */
    void onSuccess(List<ProductResponse> product);
}
