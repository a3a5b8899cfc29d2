/*
 * Callback pair for a challenge call: onSuccess receives the decoded challenge result, and onError
 * receives the raw provider response.
 */
package com.galdalor.model.client.standingchallenge.challenge;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.standingchallenge.challenge.model.TransactionStandingChallenge;

public interface StandingChallengeListener {
    void onSuccess(TransactionStandingChallenge response);

    void onError(Response error);
}
