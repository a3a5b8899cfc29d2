/*
 * Completes the challenge after the replayed request. Any response it delivers becomes the
 * challenge response, and the authenticator is told that the password was saved. Errors are
 * reported as a password-save failure.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.RequestStepListener;
import com.galdalor.android.utils.net.response.Response;

public final class BBUpdatePasswordChallengeHandler$ReplayStepListenerImpl implements RequestStepListener {
    private BBUpdatePasswordChallengeHandler handler;

    public BBUpdatePasswordChallengeHandler$ReplayStepListenerImpl(BBUpdatePasswordChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(@NonNull Response finalResponse) {
        this.handler.setChallengeResponse(finalResponse);
        BBUpdatePasswordChallengeHandler.getAuthenticator(this.handler).newPasswordSaved();
    }

    @Override
    public final void onError(@NonNull Response error) {
        BBUpdatePasswordChallengeHandler.reportPasswordSaveError(this.handler, error);
    }
}
