/*
 * Sends the terms-fetch step's result to the handler's current authenticator. Loaded HTML goes to
 * termsAndConditionsHtmlAvailable; a failure is wrapped in a terms-fetch error response and passed
 * to errorFetchingTermsAndConditionsHtml.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.requiredactions.challenge.steps.GetTermsStepListener;
import com.galdalor.android.utils.net.response.Response;

public final class BBTermsAndConditionsChallengeHandler$GetTermsStepListenerImpl implements GetTermsStepListener {
    private BBTermsAndConditionsChallengeHandler handler;

    public BBTermsAndConditionsChallengeHandler$GetTermsStepListenerImpl(BBTermsAndConditionsChallengeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onTermsLoaded(@NonNull String body) {
        BBTermsAndConditionsChallengeHandler.getAuthenticator(handler).termsAndConditionsHtmlAvailable(body);
    }

    @Override
    public final void onError(@NonNull Response response) {
        // The step's own response is kept as the cause, so the authenticator gets a fixed error
        // code with the underlying network result attached.
        Response errorResponse = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS, "Could not fetch Terms and Conditions");
        errorResponse.setCause(response);
        BBTermsAndConditionsChallengeHandler.getAuthenticator(handler).errorFetchingTermsAndConditionsHtml(errorResponse);
    }
}
