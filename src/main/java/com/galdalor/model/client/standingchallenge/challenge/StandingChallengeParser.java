/*
 * Lets the challenge client take any decoder that turns response text into a challenge result.
 */
package com.galdalor.model.client.standingchallenge.challenge;

import com.galdalor.model.client.standingchallenge.challenge.model.TransactionStandingChallenge;

public interface StandingChallengeParser {
    TransactionStandingChallenge parseItem(String response);
}
