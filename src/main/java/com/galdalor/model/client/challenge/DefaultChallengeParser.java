/*
 * Maps a JSON string onto SubmitPaymentResponse with a new Gson instance; null or empty input
 * gives null.
 */
package com.galdalor.model.client.challenge;

import com.galdalor.model.client.challenge.model.SubmitPaymentResponse;
import com.google.gson.Gson;

public final class DefaultChallengeParser  implements ChallengeParser{
    @Override
    public SubmitPaymentResponse parseItem(String jsonString) {
        return new Gson().fromJson(jsonString, SubmitPaymentResponse.class);
    }
}
