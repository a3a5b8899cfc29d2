/*
 * Finishes the flow once the original request has been replayed. A successful response becomes the
 * challenge response and the authenticator is told the terms were saved; an error takes the
 * handler's shared save-error path.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.RequestStepListener;
import com.galdalor.android.utils.net.response.Response;

public final class BBTermsAndConditionsChallengeHandler$ReplayStepListenerImpl implements RequestStepListener {
    private BBTermsAndConditionsChallengeHandler handler;

    public BBTermsAndConditionsChallengeHandler$ReplayStepListenerImpl(BBTermsAndConditionsChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(@NonNull Response response) {
        // Stored before the authenticator is notified, so the response is already in place when it
        // reacts.
        handler.setChallengeResponse(response);
        BBTermsAndConditionsChallengeHandler.getAuthenticator(handler).termsAndConditionsSaved();
    }

    @Override
    public final void onError(@NonNull Response response) {
        BBTermsAndConditionsChallengeHandler.handleSaveError(handler, response);
    }
}
