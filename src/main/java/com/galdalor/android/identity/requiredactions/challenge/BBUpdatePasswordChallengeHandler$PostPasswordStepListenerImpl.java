/*
 * Decides what follows a successful password post. If the server marks the flow as finished, the
 * post response becomes the challenge response. Otherwise the handler's original request is
 * replayed. Post errors are reported through the handler as a password-save failure.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.requiredactions.challenge.steps.PostPasswordStepListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;

public final class BBUpdatePasswordChallengeHandler$PostPasswordStepListenerImpl implements PostPasswordStepListener {
    private BBUpdatePasswordChallengeHandler handler;

    public BBUpdatePasswordChallengeHandler$PostPasswordStepListenerImpl(BBUpdatePasswordChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onPostSuccess(@NonNull Response finalResponse) {
        // Only the first X-Continue-Flow value is checked. A missing header, or any value other
        // than the exact string false, leads to a replay.
        List<String> continueFlowList = finalResponse.getHeaders().get("X-Continue-Flow");

        // the flow does not continue: this was the last step
        if (continueFlowList != null && continueFlowList.get(0).equals("false")){
            this.handler.setChallengeResponse(finalResponse);
            // The challenge response is recorded before the authenticator is told that the
            // password was saved.
            BBUpdatePasswordChallengeHandler.getAuthenticator(this.handler).newPasswordSaved();
            return;
        }
        // one of the middle steps: repeat the original request
        BBUpdatePasswordChallengeHandler.executeReplayStep(this.handler);
    }

    @Override
    public final void onError(@NonNull Response error) {
        BBUpdatePasswordChallengeHandler.reportPasswordSaveError(this.handler, error);
    }
}
