/*
 * Forwards the update-password authenticator's callbacks to the challenge handler. Finishing ends
 * the challenge, and a confirmed password is stored and then posted. Cancelling records an error
 * response.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticatorListener;
import com.galdalor.android.utils.net.response.Response;

public final class BBUpdatePasswordChallengeHandler$AuthenticatorListenerImpl implements BBUpdatePasswordAuthenticatorListener {
    private BBUpdatePasswordChallengeHandler handler;

    public BBUpdatePasswordChallengeHandler$AuthenticatorListenerImpl(BBUpdatePasswordChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAuthenticatorFinish() {
        handler.finishChallenge();
    }

    @Override
    public final void onNewPasswordConfirmed(String newPassword) {
        // The password must be stored first, because the post step's delegate reads it back from
        // the handler when building the request body.
        BBUpdatePasswordChallengeHandler.setNewPassword(handler, newPassword);
        BBUpdatePasswordChallengeHandler.executePostPasswordStep(handler);
    }

    @Override
    public final void onUserCancelled() {
        Response response = new Response(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "User cancelled");
        // Only the challenge response is set here; this method does not call finishChallenge.
        handler.setChallengeResponse(response);
    }
}
