/*
 * Starts a passcode change for one user by finding the registered passcode authenticator on the
 * app-wide auth client and showing it. startPasscodeChange stores the username. It then checks the
 * auth client, the device authenticator and the passcode authenticator in turn, and throws
 * IllegalStateException at the first one that fails. Once all three pass, it attaches the two
 * inner callback objects and hands the authenticator to BBAuthenticatorPresenter. The delegate
 * answers the authenticator from the stored username, and the listener turns its outcome into a
 * completed or error result on this handler's flow listener.
 */
package com.galdalor.android.identity.fido.passcode.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.identity.BBAuthenticatorPresenter;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.client.BBIdentityAuthClient;
import com.galdalor.android.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.identity.fido.passcode.BBPasscodeAuthenticator;
import com.galdalor.android.utils.net.response.Response;

import java.util.Map;

public final class PasscodeChangeHandler extends BBIdentityFlowHandler {

    /**
     * Written by each startPasscodeChange call and read back by the delegate's getUsername; it
     * stays null until the first call.
     */
    private String username;

    /**
     * Every callback casts getListener() to BBIdentityFlowHandlerListener, so the listener set on
     * the base handler must be of that type or a ClassCastException is thrown.
     */
    private final BBFidoAuthenticatorListener fidoListener = new BBFidoAuthenticatorListener() {
        @Override
        public void onAuthenticatorCompleted(@NonNull String authenticatorId, @Nullable AuthenticatorSignAssertion authenticatorSignAssertion) {
            ((BBIdentityFlowHandlerListener) getListener()).onIdentityFlowCompleted(new Response(200, "Passcode changed"));
        }

        @Override
        public void onAuthenticatorFailed(@NonNull String authenticatorId, @NonNull Response response) {
            // The failure is re-wrapped under code 7001 with the same error message, and the
            // authenticator's original response is kept as the cause.
            Response error = new Response(7001, response.getErrorMessage());
            error.setCause(response);
            ((BBIdentityFlowHandlerListener) getListener()).onIdentityFlowError(error);
        }

        // Left empty because completion and failure are both reported from the two callbacks
        // above.
        @Override
        public void onAuthenticatorFinish() {

        }
    };

    /**
     * Only the username comes from this handler; registration token, app id, final challenge
     * params and extra fields are all null, and the mode is fixed at OTHER.
     */
    private BBFidoAuthenticatorDelegate fidoDelegate = new BBFidoAuthenticatorDelegate() {
        @Override
        public @NonNull BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode() {
            return BBFidoAuthenticator.AuthenticatorMode.OTHER;
        }

        @Override
        public @NonNull String getUsername() {
            return username;
        }

        @Override
        public @Nullable String registrationToken() {
            return null;
        }

        @Override
        public @Nullable String getAppId() {
            return null;
        }

        @Override
        public @Nullable FinalChallengeParams getFinalChallengeParams() {
            return null;
        }

        @Override
        public @Nullable Map<String, String> getAuthRequestExtraFields() {
            return null;
        }
    };

    public PasscodeChangeHandler(@NonNull Context context, @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider) {
        super(context, authenticatorsProvider);
    }

    public void startPasscodeChange(@NonNull String username) {
        // This is stored before the checks below, so a call that throws still replaces the
        // username left by any earlier call.
        this.username = username;
        AuthClient authClient = Backbase.getInstance().getAuthClient();
        // This check also throws when getAuthClient returns null, since instanceof is false for
        // null.
        if (!(authClient instanceof BBIdentityAuthClient)) {
            throw new IllegalStateException("Passcode functionality requires BBIdentityAuthClient");
        }

        BBIdentityAuthClient identityAuthClient = (BBIdentityAuthClient) authClient;
        if (identityAuthClient.getDeviceAuthenticator() == null) {
            throw new IllegalStateException("Device authenticator was never registered");
        }

        BBPasscodeAuthenticator passcodeAuthenticator = null;
        // Takes the first authenticator that is a BBPasscodeAuthenticator; for a list of
        // fingerprint, passcode, passcode, the second element is chosen and the loop stops there.
        for (BBFidoAuthenticator authenticator : identityAuthClient.getFidoAuthenticators()) {
            if (authenticator instanceof BBPasscodeAuthenticator) {
                passcodeAuthenticator = (BBPasscodeAuthenticator) authenticator;
                break;
            }
        }

        if (passcodeAuthenticator == null) {
            throw new IllegalStateException("Passcode authenticator was never registered");
        }

        // The listener and delegate are attached before show, so the shown authenticator reports
        // to this handler and reads this call's username.
        passcodeAuthenticator.setListener(fidoListener);
        passcodeAuthenticator.setDelegate(fidoDelegate);
        BBAuthenticatorPresenter.show(context, passcodeAuthenticator);
    }
}
