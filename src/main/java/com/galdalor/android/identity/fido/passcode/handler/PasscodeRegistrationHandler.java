/*
 * Registers a passcode in one step: register stores the caller's RegistrationParams and runs a
 * ResetPasscodeStep through the base handler's executeStep. The step reads its inputs through
 * stepFields, which pulls each value from the stored params. It reports through stepCallbacks,
 * which forwards success, or an error re-coded to 7001, to the flow listener. Because stepFields
 * reads params only when asked, each field the step requests must be set and the params object
 * must stay unchanged while the step runs.
 */
package com.galdalor.android.identity.fido.passcode.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.identity.fido.passcode.management.ResetPasscodeDelegate;
import com.galdalor.android.identity.fido.passcode.management.ResetPasscodeListener;
import com.galdalor.android.identity.fido.passcode.management.ResetPasscodeStep;
import com.galdalor.android.utils.net.response.Response;

import java.util.Objects;

public final class PasscodeRegistrationHandler extends BBIdentityFlowHandler {

    /**
     * Replaced on each register call and null until the first, so any stepFields getter called
     * before then throws NullPointerException.
     */
    private RegistrationParams params;

    /**
     * Each getter except getCredentialId wraps its field in Objects.requireNonNull, so an unset
     * field surfaces as a NullPointerException when the step asks for it, not when register is
     * called.
     */
    private final ResetPasscodeDelegate stepFields = new ResetPasscodeDelegate() {

        @Override
        public @NonNull String getUserId() {
            return Objects.requireNonNull(params.deviceId);
        }

        @Override
        public @NonNull String getDeviceId() {
            return Objects.requireNonNull(params.session);
        }

        @Override
        public @NonNull String getCredentialId() {
            // A fixed credential id that ignores params; the setup and verification handlers
            // return the same literal.
            return "passcode_primary";
        }

        @Override
        public @NonNull String getOldPasscode() {
            return Objects.requireNonNull(params.passcode);
        }

        @Override
        public @NonNull String getNewPasscode() {
            return Objects.requireNonNull(params.confirmation);
        }

        @Override
        public @NonNull String getSignature() {
            return Objects.requireNonNull(params.newPasscode);
        }

        @Override
        public @NonNull String getSignatureAlgorithm() {
            return Objects.requireNonNull(params.token);
        }
    };

    private final ResetPasscodeListener stepCallbacks = new ResetPasscodeListener() {
        @Override
        public void onSuccess() {
            ((BBIdentityFlowHandlerListener) getListener()).onIdentityFlowCompleted(new Response(200, "Passcode registered"));
        }

        @Override
        public void onError(@NonNull Response response) {
            // Errors are reported under code 7001 with the step's error message, and the step's
            // response is attached as the cause.
            Response error = new Response(7001, response.getErrorMessage());
            error.setCause(response);
            ((BBIdentityFlowHandlerListener) getListener()).onIdentityFlowError(error);
        }
    };

    /**
     * Passes null for the authenticators provider; this class never uses one itself.
     */
    public PasscodeRegistrationHandler(@NonNull Context context) {
        super(context, null);
    }

    public void register(@NonNull RegistrationParams params) {
        this.params = params;
        // Every step receives the same stepFields and stepCallbacks objects, which read params at
        // call time, so a second register call during a running step changes what that step reads.
        executeStep(new ResetPasscodeStep(stepFields, stepCallbacks));
    }

    /**
     * A plain mutable holder: every field starts null and the setters accept null, so checking is
     * left to the moment stepFields reads a value.
     */
    public static final class RegistrationParams {

        private @Nullable String passcode = null;
        private @Nullable String confirmation = null;
        private @Nullable String newPasscode = null;
        private @Nullable String token = null;
        private @Nullable String session = null;
        private @Nullable String deviceId = null;

        public @Nullable String getPasscode() {
            return passcode;
        }

        public @Nullable String getConfirmation() {
            return confirmation;
        }

        public @Nullable String getNewPasscode() {
            return newPasscode;
        }

        public @Nullable String getToken() {
            return token;
        }

        public @Nullable String getSession() {
            return session;
        }

        public @Nullable String getDeviceId() {
            return deviceId;
        }

        public void setPasscode(@Nullable String passcode) {
            this.passcode = passcode;
        }

        public void setConfirmation(@Nullable String confirmation) {
            this.confirmation = confirmation;
        }

        public void setNewPasscode(@Nullable String newPasscode) {
            this.newPasscode = newPasscode;
        }

        public void setToken(@Nullable String token) {
            this.token = token;
        }

        public void setSession(@Nullable String session) {
            this.session = session;
        }

        public void setDeviceId(@Nullable String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
