/*
 * Gives the save step the action URI and action token parsed by the owning handler, reading the
 * handler's fields each time a getter is called.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.requiredactions.challenge.steps.PutStepDelegate;

public final class BBTermsAndConditionsChallengeHandler$PutStepDelegateImpl implements PutStepDelegate {
    private BBTermsAndConditionsChallengeHandler handler;

    public BBTermsAndConditionsChallengeHandler$PutStepDelegateImpl(BBTermsAndConditionsChallengeHandler handler) {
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
