/*
 * Gives the terms-fetch step the action URI and action token that the owning handler parsed from
 * the challenge. Each getter reads the handler's fields when it is called, so it returns the
 * values from the latest handleChallenge.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.requiredactions.challenge.steps.GetTermsStepDelegate;

public final class BBTermsAndConditionsChallengeHandler$GetTermsStepDelegateImpl implements GetTermsStepDelegate {
    private BBTermsAndConditionsChallengeHandler handler;

    public BBTermsAndConditionsChallengeHandler$GetTermsStepDelegateImpl(BBTermsAndConditionsChallengeHandler handler) {
        this.handler = handler;
    }

    @NonNull
    @Override
    public final String getActionUri() {
        return handler.actionUri;
    }

    @NonNull
    @Override
    public final String getActionToken() {
        return handler.actionToken;
    }
}
