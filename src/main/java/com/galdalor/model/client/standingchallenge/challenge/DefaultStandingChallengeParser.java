/*
 * Turns a JSON response body into a TransactionStandingChallenge with a Gson instance built fresh
 * on each call; StandingChallengeClient's two-argument constructor uses it as the default parser.
 */
package com.galdalor.model.client.standingchallenge.challenge;

import com.galdalor.model.client.standingchallenge.challenge.model.TransactionStandingChallenge;
import com.google.gson.Gson;

public final class DefaultStandingChallengeParser implements StandingChallengeParser {

    @Override
    public TransactionStandingChallenge parseItem(String response) {
        return new Gson().fromJson(response, TransactionStandingChallenge.class);
    }
}
