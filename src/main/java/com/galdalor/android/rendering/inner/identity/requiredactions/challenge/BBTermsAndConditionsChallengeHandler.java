/*
 * Runs the terms-and-conditions required action, driving a UI authenticator and a chain of network
 * steps. handleRequiredAction looks up the authenticator, wires its delegate and listener, and
 * shows it, or ends the challenge with an error if none is registered. The delegate's retry
 * callback runs the GET step, whose result is passed back to the authenticator as HTML or a fetch
 * error. Acceptance runs the PUT step; on success the original request is replayed with
 * device-related body parameters removed, and the replay's response becomes the challenge
 * response. Decline, cancel and save failures set an error challenge response, while the challenge
 * itself ends only when the authenticator reports it has finished.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions.challenge;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorPresenter;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.steps.ReplayListener;
import com.galdalor.android.rendering.inner.identity.common.steps.ReplayRequestStep;
import com.galdalor.android.rendering.inner.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticator;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions.GetTermsAndConditionsStep;
import com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions.GetTermsAndConditionsStepDelegate;
import com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions.GetTermsAndConditionsStepListener;
import com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions.PutTermsAndConditionsStep;
import com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions.PutTermsAndConditionsStepDelegate;
import com.galdalor.android.rendering.inner.identity.requiredactions.challenge.termsandconditions.PutTermsAndConditionsStepListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayList;

@Deprecated
@DoNotObfuscate
public class BBTermsAndConditionsChallengeHandler extends BBRequiredActionsChallengeHandler {

    /**
     * The Terms and Conditions Challenge Type.
     */
    public static final String CHALLENGE_TYPE_TERMS_AND_CONDITIONS = "terms-and-conditions";

    /**
     * Used to filter out parameters that should not be sent to server during authorize service call
     * after an action.
     */
    private static final String DEVICE_KEY = "device_key";
    /**
     * Matching uses startsWith on the whole "name=value" pair, so any parameter whose text begins
     * with one of these strings is dropped, for example "nonce_x=1" as well as "nonce=1".
     */
    private static final String NONCE = "nonce";
    private static final String DEVICE_SIGNATURE = "device_signature";
    private static final String DEVICE_KEY_ALG = "device_key_algorithm";
    private static final String DEVICE_SIGNATURE_ALG = "device_signature_algorithm";

    /**
     * Set in handleRequiredAction and read by the step callbacks, so those callbacks assume a
     * non-null authenticator has already been found.
     */
    private BBTermsAndConditionsAuthenticator authenticator;
    private BBTermsAndConditionsAuthenticatorDelegate authenticatorDelegate;
    private BBTermsAndConditionsAuthenticatorListener authenticatorListener;

    private GetTermsAndConditionsStepDelegate getTermsAndConditionsStepDelegate;
    private GetTermsAndConditionsStepListener getTermsAndConditionsStepListener;

    private PutTermsAndConditionsStepDelegate putTermsAndConditionsStepDelegate;
    private PutTermsAndConditionsStepListener putTermsAndConditionsStepListener;

    private RequestStepDelegate replayStepDelegate;
    private ReplayListener replayStepListener;

    public BBTermsAndConditionsChallengeHandler(@NonNull final Context context, @NonNull final BBIdentityAuthenticatorsProvider authenticatorsProvider) {
        super(context, authenticatorsProvider);

        // Captured by the anonymous callbacks below so they can read the superclass fields and
        // call the static helpers for this instance.
        BBTermsAndConditionsChallengeHandler handler = this;

        // Delegate
        authenticatorDelegate = new BBTermsAndConditionsAuthenticatorDelegate() {

            @Override
            public void retryFetchingTermsAndConditions() {
                executeGetTermsAndConditionsStep(handler);
            }
        };

        // GetTermsAndConditionsStep
        getTermsAndConditionsStepDelegate = new GetTermsAndConditionsStepDelegate() {

            @NonNull
            @Override
            public String getActionUri() {
                // Read at call time, so the value reflects the challenge most recently parsed by
                // handleChallenge, not the state at construction.
                return handler.actionUri;
            }

            @NonNull
            @Override
            public String getActionToken() {
                return handler.actionToken;
            }
        };

        getTermsAndConditionsStepListener = new GetTermsAndConditionsStepListener() {

            @Override
            public void onTermsAndConditionsHtmlAvailable(@NonNull String htmlDescription) {
                // The step only reaches this callback with the value of the response's "terms"
                // field.
                getAuthenticator(handler).termsAndConditionsHtmlAvailable(htmlDescription);
            }

            @Override
            public void onError(@NonNull Response errorResponse) {
                // In that case we throw a generic Terms and Conditions fetching error
                Response response = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS, "Could not fetch Terms and Conditions");
                response.setCause(errorResponse);
                getAuthenticator(handler).errorFetchingTermsAndConditionsHtml(response);
            }
        };

        // BBTermsAndConditionsAuthenticator
        authenticatorListener = new BBTermsAndConditionsAuthenticatorListener() {

            @Override
            public void onTermsAndConditionsAccepted() {
                executePutTermsAndConditionsStep(handler);
            }

            @Override
            public void onTermsAndConditionsDeclined() {
                Response response = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_USER_DECLINED_TERMS_AND_CONDITIONS, "User declined");
                // Only records the outcome; finishing waits for onAuthenticatorFinish, so the
                // authenticator controls when the challenge ends.
                handler.setChallengeResponse(response);
            }

            @Override
            public void onUserCancelled() {
                Response response = new Response(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "User cancelled");
                handler.setChallengeResponse(response);
            }

            @Override
            public void onAuthenticatorFinish() {
                // The single finishChallenge path once an authenticator has been shown; the
                // response set earlier by decline, cancel, save error or replay is what gets
                // reported.
                handler.finishChallenge();
            }
        };

        // PutTermsAndConditionsStep
        putTermsAndConditionsStepDelegate = new PutTermsAndConditionsStepDelegate() {

            @NonNull
            @Override
            public String getActionUri() {
                return handler.actionUri;
            }

            @NonNull
            @Override
            public String getActionToken() {
                return handler.actionToken;
            }
        };

        putTermsAndConditionsStepListener = new PutTermsAndConditionsStepListener() {

            @Override
            public void onTermsAndConditionsSaved() {
                executeReplayStep(handler);
            }

            @Override
            public void onError(@NonNull Response errorResponse) {
                onTermsAndConditionsSaveError(handler, errorResponse);
            }
        };

        // ReplayStep
        replayStepDelegate = new RequestStepDelegate() {

            @NonNull
            @Override
            public Request getRequest() {
                return handler.originalRequest;
            }

            @NonNull
            @Override
            public String transformBody(@NonNull String body) {
                // Example: "grant_type=password&nonce=n1&device_key=k&scope=x" becomes
                // "grant_type=password&scope=x". An empty body yields an empty string.
                String[] params = body.split("&");
                ArrayList<String> bodyParams = new ArrayList<>();

                for (String param : params) {
                    if (param.startsWith(DEVICE_KEY) || param.startsWith(DEVICE_KEY_ALG) || param.startsWith(DEVICE_SIGNATURE) || param.startsWith(DEVICE_SIGNATURE_ALG) || param.startsWith(NONCE)) {
                        continue;
                    }

                    bodyParams.add(param);
                }

                StringBuilder stringBuilder = new StringBuilder();
                for (String param : bodyParams) {
                    // Adds a separator only between kept parameters, so dropping the first or last
                    // pair leaves no stray "&".
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("&");
                    }

                    stringBuilder.append(param);
                }

                return stringBuilder.toString();
            }
        };

        replayStepListener = new ReplayListener() {

            @Override
            public void onSuccess(@NonNull Response response) {
                // The challenge response is set before the authenticator is told, so it is already
                // in place if the authenticator then finishes.
                handler.setChallengeResponse(response);
                getAuthenticator(handler).termsAndConditionsSaved();
            }

            @Override
            public void onError(@NonNull Response errorResponse) {
                // Replay failures are reported as save errors, just like a failed PUT.
                BBTermsAndConditionsChallengeHandler.onTermsAndConditionsSaveError(handler, errorResponse);
            }
        };
    }

    @NonNull
    @Override
    public String describe() {
        return "Accept Terms & Conditions";
    }

    @NonNull
    @Override
    public String getChallenge() {
        return CHALLENGE_TYPE_TERMS_AND_CONDITIONS;
    }

    @Override
    public void handleRequiredAction() {
        // A null result means no terms authenticator is registered, so the challenge ends at once
        // with AUTHENTICATOR_NOT_FOUND.
        authenticator = authenticatorProvider.getTermsAndConditionsAuthenticator();

        if (authenticator == null) {
            Response challengeResponse = new Response(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "Terms and Conditions authenticator not found");
            setChallengeResponse(challengeResponse);
            finishChallenge();
            return;
        }

        // Delegate and listener are attached before the authenticator is shown, so its first
        // callbacks already reach this handler.
        authenticator.setDelegate(authenticatorDelegate);
        authenticator.setListener(authenticatorListener);

        BBAuthenticatorPresenter.show(context, authenticator);
    }

    /**
     * Static helpers taking the instance explicitly; the anonymous callbacks reach this handler's
     * private step delegates and listeners through them.
     */
    public static BBTermsAndConditionsAuthenticator getAuthenticator(BBTermsAndConditionsChallengeHandler instance) {
        return instance.authenticator;
    }

    public static void executeGetTermsAndConditionsStep(BBTermsAndConditionsChallengeHandler instance) {
        // A new step is built for each call, so retrying the fetch creates a fresh GET request.
        GetTermsAndConditionsStep step = new GetTermsAndConditionsStep(instance.getTermsAndConditionsStepDelegate, instance.getTermsAndConditionsStepListener);
        instance.executeStep(step);
    }

    public static void executePutTermsAndConditionsStep(BBTermsAndConditionsChallengeHandler instance) {
        PutTermsAndConditionsStep step = new PutTermsAndConditionsStep(instance.putTermsAndConditionsStepDelegate, instance.putTermsAndConditionsStepListener);
        instance.executeStep(step);
    }

    public static void executeReplayStep(BBTermsAndConditionsChallengeHandler instance) {
        ReplayRequestStep step = new ReplayRequestStep(instance.replayStepDelegate, instance.replayStepListener);
        instance.executeStep(step);
    }

    /**
     * Wraps the original error as the cause and stores it as the challenge response before
     * notifying the authenticator. If the user then finishes, the save failure is what gets
     * reported.
     */
    public static void onTermsAndConditionsSaveError(BBTermsAndConditionsChallengeHandler instance, Response errorResponse) {
        Response response = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_SAVE_TERMS_AND_CONDITIONS, "Terms and conditions cannot be saved");
        response.setCause(errorResponse);
        instance.setChallengeResponse(response);
        instance.authenticator.errorSavingTermsAndConditions(response);
    }
}
