package com.galdalor.model.client.cloudSigning.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * Callback for fetching one prepared document. Any field of the success object can be null.
 */
public interface GetPreparedDocumentListener {

    /**
     * Called when the request was processed successfully. Receives the document details.
     *
     * @param object The document details.
     */
    void onSuccess(final PreparedDocument object);

    /**
     * Called when a client requested an action that could not be completed. Receives information about the error.
     *
     * @param error Error that caused the failure.
     */
    void onError(final Response error);
}
