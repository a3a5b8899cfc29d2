package com.galdalor.model.client.cloudSigning.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * Callback for fetching approval documents. The list in the success object can be null when the
 * JSON has no statements key.
 */
public interface GetApprovalDocumentsListener {

    /**
     * Called when the request was processed successfully. Receives the requested Approval document details.
     *
     * @param object Approval document details.
     */
    void onSuccess(final ApprovalDocuments object);

    /**
     * Called when a client requested an action that could not be completed. Receives information about the error.
     *
     * @param error Error that caused the failure.
     */
    void onError(final Response error);
}
