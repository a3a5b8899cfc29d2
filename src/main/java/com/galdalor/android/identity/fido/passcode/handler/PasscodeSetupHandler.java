/*
 * Creates a passcode by running one CreatePasscodeStep through executeStep, fed from
 * caller-supplied SetupParams. stepFields answers the step's field requests from the params stored
 * by setup. stepCallbacks forwards the outcome to the flow listener as a 200 success response or
 * as an error re-coded to 1003. The params are read when the step asks for them, not captured when
 * setup is called.
 */
package com.galdalor.android.identity.fido.passcode.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.identity.fido.passcode.management.CreatePasscodeDelegate;
import com.galdalor.android.identity.fido.passcode.management.CreatePasscodeListener;
import com.galdalor.android.identity.fido.passcode.management.CreatePasscodeStep;
import com.galdalor.android.utils.net.response.Response;

import java.util.Objects;

public final class PasscodeSetupHandler extends BBIdentityFlowHandler {

    /**
     * Null until setup is first called, then replaced by each later call.
     */
    private SetupParams params;

    /**
     * Every getter except getRegistrationToken and getCredentialId throws NullPointerException if
     * the field it reads is unset.
     */
    private final CreatePasscodeDelegate stepFields = new CreatePasscodeDelegate() {

        @Override
        public @NonNull String getPasscode() {
            return Objects.requireNonNull(params.passcode);
        }

        @Override
        public @NonNull String getEncryptedPrivateKey() {
            return Objects.requireNonNull(params.confirmation);
        }

        @Override
        public @NonNull String getUserId() {
            return Objects.requireNonNull(params.token);
        }

        @Override
        public @NonNull String getDeviceId() {
            return Objects.requireNonNull(params.session);
        }

        @Override
        public @NonNull String getCredentialId() {
            return "passcode_primary";
        }

        @Override
        public @Nullable String getRegistrationToken() {
            // The one optional input is returned as it is, so a null here reaches the step as null
            // instead of throwing.
            return params.deviceId;
        }
    };

    /**
     * Both paths cast getListener() to BBIdentityFlowHandlerListener, so that must be the
     * listener's type.
     */
    private final CreatePasscodeListener stepCallbacks = new CreatePasscodeListener() {
        @Override
        public void onSuccess() {
            ((BBIdentityFlowHandlerListener) getListener()).onIdentityFlowCompleted(new Response(200, "Passcode registered"));
        }

        @Override
        public void onError(@NonNull Response response) {
            // Uses code 1003 with the step's message, and keeps the step's response as the cause.
            Response error = new Response(1003, response.getErrorMessage());
            error.setCause(response);
            ((BBIdentityFlowHandlerListener) getListener()).onIdentityFlowError(error);
        }
    };

    public PasscodeSetupHandler(@NonNull Context context) {
        super(context, null);
    }

    public void setup(@NonNull SetupParams params) {
        this.params = params;
        // A new step is built per call, but every step shares the single stepFields and
        // stepCallbacks instances.
        executeStep(new CreatePasscodeStep(stepFields, stepCallbacks));
    }

    /**
     * A mutable holder with all-null defaults; nothing is validated until the step reads a field.
     */
    public static final class SetupParams {

        private @Nullable String passcode = null;
        private @Nullable String confirmation = null;
        private @Nullable String token = null;
        private @Nullable String session = null;
        private @Nullable String deviceId = null;

        public @Nullable String getPasscode() {
            return passcode;
        }

        public @Nullable String getConfirmation() {
            return confirmation;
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
