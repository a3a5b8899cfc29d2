/*
 * Handles the "input-required" identity challenge. It parses the server's challenge body into an
 * action URL and a list of required input names, shows the input-required authenticator so the
 * user can fill those fields, and posts the entered values to the action URL through a
 * SubmitChallengeStep. Instance fields connect these pieces. The authenticator's delegate reads
 * requiredInputs. Its listener stores enteredFields and starts the submit step, whose delegate
 * reads actionUrl and enteredFields. handleChallenge must run first, because it sets the state and
 * the authenticator that the later callbacks use.
 */
package com.galdalor.android.rendering.inner.identity.inputrequired.challenge;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorPresenter;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticator;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.inputrequired.challenge.submit.SubmitChallengeDelegate;
import com.galdalor.android.rendering.inner.identity.inputrequired.challenge.submit.SubmitChallengeListener;
import com.galdalor.android.rendering.inner.identity.inputrequired.challenge.submit.SubmitChallengeStep;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Identity Challenge Handler that is responsible for managing the Input Required authenticator.
 * It starts the authenticator, awaits input, sends results to server and notifies the identity listener.
 */
@Deprecated
@DoNotObfuscate
public class BBInputRequiredChallengeHandler extends BBIdentityChallengeHandler {

    private static final String TAG = BBInputRequiredChallengeHandler.class.getSimpleName();
    /**
     * The body must hold a "challenges" array whose single entry has an "actionUrl" string and a
     * "requiredInput" array of strings.
     */
    private static final String CHALLENGES = "challenges";
    private static final String ACTION_URL = "actionUrl";
    private static final String REQUIRED_INPUT = "requiredInput";

    /**
     * Returned by getChallenge, and therefore also used to label failures reported to the identity
     * listener.
     */
    public static final String CHALLENGE_TYPE_INPUT_REQUIRED = "input-required";

    /**
     * Assigned in handleChallenge and used by postStepListener, so submit callbacks depend on that
     * assignment having happened.
     */
    private BBInputRequiredAuthenticator inputRequiredAuthenticator;
    private String actionUrl;
    private List<String> requiredInputs;
    private Map<String, String> enteredFields;

    /**
     * Returns the field itself, so the authenticator sees the list most recently parsed by
     * handleChallenge.
     */
    private BBInputRequiredAuthenticatorDelegate authenticatorDelegate = () -> requiredInputs;

    private BBInputRequiredAuthenticatorListener authenticatorListener = new BBInputRequiredAuthenticatorListener() {
        @Override
        public void onAuthenticatorFinish() {
            finishChallenge();
        }

        @Override
        public void onInputProvided(@NonNull Map<String, String> fieldKeyValues) {
            // Must be stored before startSaveStep, because the submit step's delegate returns this
            // field as its parameters.
            enteredFields = fieldKeyValues;
            startSaveStep();
        }

        @Override
        public void onInputRequiredFailed(@NonNull Response response) {
            // Covers a user cancel: the cancelled response is recorded as the challenge response,
            // and finishing the challenge is left to onAuthenticatorFinish.
            setChallengeResponse(response);
        }
    };

    private SubmitChallengeDelegate postStepDelegate = new SubmitChallengeDelegate() {
        @NonNull
        @Override
        public String getPath() {
            return actionUrl;
        }

        @NonNull
        @Override
        public Map<String, String> getParameters() {
            return enteredFields;
        }
    };

    private SubmitChallengeListener postStepListener = new SubmitChallengeListener() {
        @Override
        public void onChallengeResponse(@NonNull Response response) {
            // The challenge response is set before the view is told the input was saved, so it is
            // already in place when the authenticator reports completion.
            setChallengeResponse(response);
            inputRequiredAuthenticator.requiredInputSaved();
        }

        @Override
        public void onError(@NonNull Response response) {
            // Only the authenticator's view hears about a submit error; the challenge response
            // stays unchanged.
            inputRequiredAuthenticator.errorSavingRequiredInput(response);
        }
    };

    public BBInputRequiredChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider) {
        super(context, authenticatorsProvider);
    }

    @Override
    @NonNull
    public String getChallenge() {
        return CHALLENGE_TYPE_INPUT_REQUIRED;
    }

    @Override
    @NonNull
    public String describe() {
        return "Input required from the user";
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleChallenge(@NonNull Request request, @NonNull Response response) {
        super.handleChallenge(request, response);

        try {
            // The body is decoded as UTF-8 before JSON parsing.
            String responseBodyString = new String(response.getByteResponse(), StandardCharsets.UTF_8);
            Gson gson = new Gson();
            JsonObject responseJson = gson.fromJson(responseBodyString, JsonObject.class);
            JsonArray challengesArray = responseJson.getAsJsonArray(CHALLENGES);
            // Zero or several challenges are rejected by throwing into the catch below, which
            // skips the rest of the parsing.
            if (challengesArray.size() != 1) {
                throw new JsonParseException("Response should contain only one challenge");
            }

            JsonElement requiredChallengeJson = challengesArray.get(0);
            JsonObject inputRequiredChallengeObject = requiredChallengeJson.getAsJsonObject();
            // JsonObject.get returns null for a missing key, so a missing field raises a
            // NullPointerException here. The broad catch and the suppressed warning account for
            // that.
            actionUrl = inputRequiredChallengeObject.get(ACTION_URL).getAsString();
            requiredInputs = new ArrayList<>();
            JsonArray requiredInputsJson = inputRequiredChallengeObject.get(REQUIRED_INPUT).getAsJsonArray();

            for (JsonElement input : requiredInputsJson) {
                requiredInputs.add(input.getAsString());
            }
        } catch (Exception ex) {
            // Only logs the error; whether the challenge fails is decided by the check that
            // follows.
            BBLogger.error(TAG, ex, "Cannot parse required action challenge response");
        }

        // For example, {"challenges":[{"actionUrl":"/a","requiredInput":[]}]} parses without error
        // but leaves an empty list, so the challenge fails as INPUT_REQUIRED_MALFORMED_CHALLENGE.
        boolean isResponseCorrect = actionUrl != null && this.requiredInputs != null && requiredInputs.size() != 0;
        if (!isResponseCorrect) {
            // The failure goes straight to the identity listener without setting a challenge
            // response or calling finishChallenge, unlike the missing-authenticator branch below.
            getListener().onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.INPUT_REQUIRED_MALFORMED_CHALLENGE, "Response parsing failed"));
            return;
        }

        inputRequiredAuthenticator = authenticatorProvider.getInputRequiredAuthenticator();

        if (inputRequiredAuthenticator == null) {
            // With no authenticator available, the error is recorded as the challenge response and
            // the challenge is finished at once.
            setChallengeResponse(new Response(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "Input " +
                "Required authenticator not found"));
            finishChallenge();
            return;
        }

        // The authenticator's start calls getDelegate().getFields(), so the delegate and listener
        // must be set before it is shown.
        inputRequiredAuthenticator.setDelegate(authenticatorDelegate);
        inputRequiredAuthenticator.setListener(authenticatorListener);

        BBAuthenticatorPresenter.show(context, inputRequiredAuthenticator);
    }

    private void startSaveStep() {
        // A new step is built on every submit, so a retry after an error posts the fields entered
        // most recently.
        SubmitChallengeStep submitRequiredActionsStep = new SubmitChallengeStep(postStepDelegate, postStepListener);
        executeStep(submitRequiredActionsStep);
    }
}
