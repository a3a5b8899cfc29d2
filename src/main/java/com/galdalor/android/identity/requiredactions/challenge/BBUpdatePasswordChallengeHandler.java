/*
 * Runs the update-password required action: it looks up an authenticator, shows it, and reacts to
 * its callbacks through six small delegate and listener objects that each hold this handler. After
 * the user confirms a password, the handler keeps it in newPassword and posts it to the action
 * URI. Depending on the server's answer, the post response either closes the challenge or the
 * original request is replayed with that password. The static accessors let those helper objects
 * reach private state. The authenticator field is set only by handleRequiredAction, so it must run
 * before any step or error report.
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
import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticator;
import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticatorDelegate;
import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticatorListener;
import com.galdalor.android.identity.requiredactions.challenge.steps.PostPasswordStep;
import com.galdalor.android.identity.requiredactions.challenge.steps.PostPasswordStepDelegate;
import com.galdalor.android.identity.requiredactions.challenge.steps.PostPasswordStepListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * A Required Actions Challenge Handler for the <b>update-password challenge type</b>.
 */
@DoNotObfuscate
public class BBUpdatePasswordChallengeHandler extends BBRequiredActionsChallengeHandler {

    /**
     * The name of the update-password challenge type
     */
    public static final String CHALLENGE_TYPE_UPDATE_PASSWORD = "update-password";

    private static final String PASSWORD = "password";

    private static final String DEVICE_KEY = "device_key";
    private static final String DEVICE_KEY_ALG = "device_key_algorithm";
    private static final String DEVICE_SIGNATURE = "device_signature";
    private static final String DEVICE_SIGNATURE_ALG = "device_signature_algorithm";
    private static final String NONCE = "nonce";

    /**
     * Each of these objects is created once per handler and reused every time handleRequiredAction
     * attaches them to a newly fetched authenticator.
     */
    private BBUpdatePasswordAuthenticatorDelegate authenticatorDelegate = new BBUpdatePasswordChallengeHandler$AuthenticatorDelegateImpl(this);

    private BBUpdatePasswordAuthenticatorListener authenticatorListener = new BBUpdatePasswordChallengeHandler$AuthenticatorListenerImpl(this);

    private PostPasswordStepDelegate postUpdatePasswordStepDelegate = new BBUpdatePasswordChallengeHandler$PostPasswordStepDelegateImpl(this);

    private PostPasswordStepListener postUpdatePasswordStepListener = new BBUpdatePasswordChallengeHandler$PostPasswordStepListenerImpl(this);

    private RequestStepDelegate replayStepDelegate = new BBUpdatePasswordChallengeHandler$ReplayStepDelegateImpl(this);

    private RequestStepListener replayStepListener = new BBUpdatePasswordChallengeHandler$ReplayStepListenerImpl(this);

    /**
     * Null until handleRequiredAction runs. The listeners read it to report a saved password or a
     * save error.
     */
    private BBUpdatePasswordAuthenticator authenticator;
    /**
     * Filled when the user confirms a password. It is read both for the JSON post body and for the
     * replayed form body.
     */
    private String newPassword;

    public BBUpdatePasswordChallengeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
        super(context, authenticatorProvider);
    }

    @Override
    @NonNull
    public String describe() {
        return "Update user password";
    }

    @Override
    @NonNull
    public String getChallenge() {
        return CHALLENGE_TYPE_UPDATE_PASSWORD;
    }

    @Override
    public void handleRequiredAction() {
        authenticator = authenticatorProvider.getUpdatePasswordAuthenticator();

        // Without an authenticator, the challenge ends at once with an error response and no UI is
        // shown.
        if (authenticator == null) {
            setChallengeResponse(new Response(BBIdentityErrorCodes.AUTHENTICATOR_NOT_FOUND, "Update password authenticator not found"));
            finishChallenge();
            return;
        }

        // The delegate and listener are attached before the authenticator is shown, so its
        // callbacks reach this handler.
        authenticator.setDelegate(authenticatorDelegate);
        authenticator.setListener(authenticatorListener);

        BBAuthenticatorPresenter.show(context, authenticator);
    }

    // Accessors used by the listener and delegate classes of this handler.

    public static String setNewPassword(BBUpdatePasswordChallengeHandler handler, String newPassword) {
        handler.newPassword = newPassword;
        return newPassword;
    }

    public static String getNewPassword(BBUpdatePasswordChallengeHandler handler) {
        return handler.newPassword;
    }

    public static BBUpdatePasswordAuthenticator getAuthenticator(BBUpdatePasswordChallengeHandler handler) {
        return handler.authenticator;
    }

    public static void executePostPasswordStep(BBUpdatePasswordChallengeHandler handler) {
        // A new step object is built on each call, but it shares the handler's single post
        // delegate and listener.
        handler.executeStep(new PostPasswordStep(handler.postUpdatePasswordStepDelegate, handler.postUpdatePasswordStepListener));
    }

    public static void executeReplayStep(BBUpdatePasswordChallengeHandler handler) {
        // The replay runs as a FidoRequestStep, driven by this handler's replay delegate, which
        // supplies the original request.
        handler.executeStep(new FidoRequestStep(handler.replayStepDelegate, handler.replayStepListener));
    }

    public static void reportPasswordSaveError(BBUpdatePasswordChallengeHandler handler, Response error){
        Response response = new Response(BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_SAVE_NEW_PASSWORD, "New password cannot be saved");
        response.setCause(error);
        handler.setChallengeResponse(response);
        // The same wrapped response is both recorded as the challenge response and passed to the
        // authenticator. The challenge itself is not finished here.
        handler.authenticator.errorSavingPassword(response);
    }
}
