package com.galdalor.model.client.cloudSigning.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * Callback for the archive approval request. Success carries only a numeric code, with no response
 * body.
 */
public interface ArchiveApprovalListener {

    /**
     * Called when the request was processed successfully. Receives the code of the request.
     *
     * @param code The code of the response.
     */
    void onSuccess(final int code);

    /**
     * Called when a client requested an action that could not be completed. Receives information about the error.
     *
     * @param error Error that caused the failure.
     */
    void onError(final Response error);
}
