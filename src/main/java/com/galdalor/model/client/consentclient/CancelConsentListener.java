/*
 * Callback that receives either the response code of a successful reply or the failing response.
 */
package com.galdalor.model.client.consentclient;

import com.galdalor.android.utils.net.response.Response;

public interface CancelConsentListener {

    void onSuccess(int responseStatus);

    void onError(Response response);
}
