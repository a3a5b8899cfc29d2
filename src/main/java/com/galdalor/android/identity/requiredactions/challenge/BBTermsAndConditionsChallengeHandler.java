/*
 * Handles the terms-and-conditions required action once the base class has parsed the challenge.
 * handleRequiredAction looks up the terms authenticator, attaches its delegate and listener, and
 * shows it. The delegate fetches the terms through a GetTermsStep. A save runs a PutStep whose
 * success replays the original request through a FidoRequestStep, and the replay's response
 * becomes the challenge response. The helper classes each keep a reference to this handler and
 * reach its state through the static methods and package-private fields.
 */
package com.galdalor.android.identity.requiredactions.challenge;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBAuthenticatorPresenter;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.steps.FidoRequestStep;
import com.galdalor.android.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.identity.common.steps.RequestStepListener;
import com.galdalor.android.identity.requiredactions.BBTermsAndConditionsAuthenticator;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorListener;
import com.galdalor.android.identity.requiredactions.challenge.steps.GetTermsStep;
import com.galdalor.android.identity.requiredactions.challenge.steps.GetTermsStepDelegate;
import com.galdalor.android.identity.requiredactions.challenge.steps.GetTermsStepListener;
import com.galdalor.android.identity.requiredactions.challenge.steps.PutStep;
import com.galdalor.android.identity.requiredactions.challenge.steps.PutStepDelegate;
import com.galdalor.android.identity.requiredactions.challenge.steps.PutStepListener;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public class BBTermsAndConditionsChallengeHandler extends BBRequiredActionsChallengeHandler {

    /**
     * Returned by getChallenge to name the challenge type this handler answers.
     */
    public static final String CHALLENGE_TYPE_TERMS_AND_CONDITIONS = "terms-and-conditions";

    private static final String DEVICE_KEY = "device_key";
    private static final String DEVICE_KEY_ALG = "device_key_algorithm";
    private static final String DEVICE_SIGNATURE = "device_signature";
    private static final String DEVICE_SIGNATURE_ALG = "device_signature_algorithm";
    private static final String NONCE = "nonce";

    /**
     * Set in handleRequiredAction and null until a provider lookup succeeds, so getAuthenticator
     * and handleSaveError depend on that having happened.
     */
    private BBTermsAndConditionsAuthenticator authenticator;

    /**
     * Calling this delegate runs fetchTermsAndConditions.
     */
    private BBTermsAndConditionsAuthenticatorDelegate authenticatorDelegate = this::fetchTermsAndConditions;

    /**
     * These step delegates and listeners receive this in field initializers; each keeps only the
     * reference and reads the handler's fields when a step calls it, so every step sees the latest
     * parsed challenge.
     */
    private GetTermsStepDelegate getTermsAndConditionsStepDelegate = new BBTermsAndConditionsChallengeHandler$GetTermsStepDelegateImpl(this);

    private GetTermsStepListener getTermsAndConditionsStepListener = new BBTermsAndConditionsChallengeHandler$GetTermsStepListenerImpl(this);

    private BBTermsAndConditionsAuthenticatorListener authenticatorListener = new BBTermsAndConditionsChallengeHandler$AuthenticatorListenerImpl(this);

    private PutStepDelegate putTermsAndConditionsStepDelegate = new BBTermsAndConditionsChallengeHandler$PutStepDelegateImpl(this);

    private PutStepListener putTermsAndConditionsStepListener = new BBTermsAndConditionsChallengeHandler$PutStepListenerImpl(this);

    private RequestStepDelegate replayStepDelegate = new BBTermsAndConditionsChallengeHandler$ReplayStepDelegateImpl(this);

    private RequestStepListener replayStepListener = new BBTermsAndConditionsChallengeHandler$ReplayStepListenerImpl(this);

    public BBTermsAndConditionsChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    @Override
    @NonNull
    public String describe() {
        return "Accept Terms & Conditions";
    }

    @Override

    @NonNull
    public String getChallenge() {
        return CHALLENGE_TYPE_TERMS_AND_CONDITIONS;
    }

    @Override
    public void handleRequiredAction() {
        // The provider is asked again on each required action; if it returns none, the challenge
        // ends with an AUTHENTICATOR_NOT_FOUND response.
        authenticator = authenticatorProvider.getTermsAndConditionsAuthenticator();
        if (authenticator == null) {
            setChallengeResponse(new Response(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "Terms and Conditions authenticator not found"));
            finishChallenge();
            return;
        }

        // Both are attached before the authenticator is shown, so it can request the terms and
        // report results as soon as it is visible.
        authenticator.setDelegate(authenticatorDelegate);
        authenticator.setListener(authenticatorListener);
        BBAuthenticatorPresenter.show(context, authenticator);
    }

    private void fetchTermsAndConditions() {
        // A new step is built for each fetch; its delegate supplies the URI and token, and its
        // listener forwards the HTML or the error to the authenticator.
        executeStep(new GetTermsStep(getTermsAndConditionsStepDelegate, getTermsAndConditionsStepListener));
    }

    /**
     * Static accessor for the helper classes; it returns null if handleRequiredAction has not run
     * or found no authenticator.
     */
    public static BBTermsAndConditionsAuthenticator getAuthenticator(BBTermsAndConditionsChallengeHandler challengeHandler) {
        return challengeHandler.authenticator;
    }

    /**
     * Runs the PUT step; on success its listener calls replayOriginalRequest, and on error
     * handleSaveError.
     */
    public static void saveTermsAndConditions(BBTermsAndConditionsChallengeHandler challengeHandler) {
        challengeHandler.executeStep(new PutStep(challengeHandler.putTermsAndConditionsStepDelegate, challengeHandler.putTermsAndConditionsStepListener));
    }

    public static void replayOriginalRequest(BBTermsAndConditionsChallengeHandler challengeHandler) {
        // Resends the request stored by handleChallenge, with device-binding and nonce form pairs
        // removed by the delegate's transformBody.
        challengeHandler.executeStep(new FidoRequestStep(challengeHandler.replayStepDelegate, challengeHandler.replayStepListener));
    }

    public static void handleSaveError(BBTermsAndConditionsChallengeHandler challengeHandler, Response response) {
        // Shared by save and replay failures: the step's response becomes the cause, and the
        // wrapped response is stored as the challenge response and then passed to the
        // authenticator.
        Response errorResponse = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_SAVE_TERMS_AND_CONDITIONS, "Terms and conditions cannot be saved");
        errorResponse.setCause(response);
        challengeHandler.setChallengeResponse(errorResponse);
        challengeHandler.authenticator.errorSavingTermsAndConditions(errorResponse);
    }

}
