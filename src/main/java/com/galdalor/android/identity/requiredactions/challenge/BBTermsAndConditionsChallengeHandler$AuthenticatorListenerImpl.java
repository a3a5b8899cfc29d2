/*
 * Turns the terms-and-conditions authenticator's events into calls on its challenge handler.
 * Accepting hands off to the handler's save, declining or cancelling records an error response,
 * and finishing ends the challenge.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorListener;
import com.galdalor.android.utils.net.response.Response;

public final class BBTermsAndConditionsChallengeHandler$AuthenticatorListenerImpl implements BBTermsAndConditionsAuthenticatorListener {
    /**
     * The handler every callback acts on. It is set once, in the constructor.
     */
    private BBTermsAndConditionsChallengeHandler handler;

    public BBTermsAndConditionsChallengeHandler$AuthenticatorListenerImpl(BBTermsAndConditionsChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onTermsAndConditionsAccepted() {
        // Accepting sets no challenge response here; the result is left to saveTermsAndConditions.
        BBTermsAndConditionsChallengeHandler.saveTermsAndConditions(handler);
    }

    /**
     * Declining and cancelling only record the response (8003 or 3001). The challenge is finished
     * later, in onAuthenticatorFinish.
     */
    @Override
    public final void onTermsAndConditionsDeclined() {
        Response response = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_USER_DECLINED_TERMS_AND_CONDITIONS, "User declined");
        handler.setChallengeResponse(response);
    }

    @Override
    public final void onUserCancelled() {
        Response response = new Response(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "User cancelled");
        handler.setChallengeResponse(response);
    }

    @Override
    public final void onAuthenticatorFinish() {
        // Sets no response itself. In this class, only the decline and cancel callbacks record
        // one.
        handler.finishChallenge();
    }
}
