/*
 * Links the save step's outcome to the next stage: success replays the request that raised the
 * challenge, and an error goes to the handler's shared save-error path, which the replay listener
 * also uses.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.requiredactions.challenge.steps.PutStepListener;
import com.galdalor.android.utils.net.response.Response;

public final class BBTermsAndConditionsChallengeHandler$PutStepListenerImpl implements PutStepListener {
    private BBTermsAndConditionsChallengeHandler handler;

    public BBTermsAndConditionsChallengeHandler$PutStepListenerImpl(BBTermsAndConditionsChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onPutSuccess() {
        BBTermsAndConditionsChallengeHandler.replayOriginalRequest(handler);
    }

    @Override
    public final void onError(@NonNull Response response) {
        BBTermsAndConditionsChallengeHandler.handleSaveError(handler, response);
    }
}
