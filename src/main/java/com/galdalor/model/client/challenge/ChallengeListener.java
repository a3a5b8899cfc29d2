/*
 * Callback pair for a payment submission: parsed response on success, raw response on error.
 */
package com.galdalor.model.client.challenge;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.challenge.model.SubmitPaymentResponse;

public interface ChallengeListener {
    void onSuccess(SubmitPaymentResponse value);

    void onError(Response value);
}
