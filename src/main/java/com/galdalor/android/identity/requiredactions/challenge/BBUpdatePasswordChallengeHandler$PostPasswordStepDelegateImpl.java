/*
 * Supplies the password post step with the handler's action URI, action token and new password.
 * Each value is read from the handler at call time, so the step sees the latest values.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.requiredactions.challenge.steps.PostPasswordStepDelegate;

public final class BBUpdatePasswordChallengeHandler$PostPasswordStepDelegateImpl implements PostPasswordStepDelegate {
    private BBUpdatePasswordChallengeHandler handler;

    public BBUpdatePasswordChallengeHandler$PostPasswordStepDelegateImpl(BBUpdatePasswordChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    @NonNull
    public final String getActionUri() {
        return handler.actionUri;
    }

    @Override
    @NonNull
    public final String getActionToken() {
        return handler.actionToken;
    }

    @Override
    @NonNull
    public final String getPassword() {
        // Returns whatever setNewPassword last stored. It goes through the static accessor because
        // the field is private to the handler.
        return BBUpdatePasswordChallengeHandler.getNewPassword(handler);
    }
}
