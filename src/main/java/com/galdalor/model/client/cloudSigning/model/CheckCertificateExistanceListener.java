package com.galdalor.model.client.cloudSigning.model;

import com.galdalor.android.utils.net.response.Response;

/**
 * Callback for the certificate existence check. The flag inside the success object can be null if
 * the response omits it.
 */
public interface CheckCertificateExistanceListener {

    /**
     * Called when the request was processed successfully. Receives the CheckCertificateExistance object which contains the certificate existence flag.
     *
     * @param object CheckCertificateExistance object which contains the certificate existence flag
     */
    void onSuccess(final CheckCertificateExistance object);

    /**
     * Called when a client requested an action that could not be completed. Receives information about the error.
     *
     * @param error Error that caused the failure.
     */
    void onError(final Response error);
}
