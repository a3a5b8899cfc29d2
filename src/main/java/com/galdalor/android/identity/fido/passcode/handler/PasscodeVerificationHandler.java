/*
 * Verifies a passcode by running one FetchPrivateKeyStep and returning the encrypted private key
 * the step yields. verify stores VerificationParams and calls executeStep, and stepFields feeds
 * the step from those params. On success, stepCallbacks puts the key in a header of a 200 response
 * before passing that response to the flow listener. Callers read the key back with
 * getEncryptedPrivateKey, the counterpart of attachEncryptedPrivateKey, and the two share the
 * header name. Failures reach the listener under code 1003.
 */
package com.galdalor.android.identity.fido.passcode.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.identity.fido.passcode.management.FetchPrivateKeyDelegate;
import com.galdalor.android.identity.fido.passcode.management.FetchPrivateKeyListener;
import com.galdalor.android.identity.fido.passcode.management.FetchPrivateKeyStep;
import com.galdalor.android.utils.net.response.Response;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PasscodeVerificationHandler extends BBIdentityFlowHandler {

    /**
     * Null until verify is first called; while it is null, or the field a getter reads is null,
     * that getter throws NullPointerException.
     */
    private VerificationParams params;

    /**
     * Seven getters pull from params through Objects.requireNonNull; only getCredentialId returns
     * a constant, the same literal the other passcode handlers use.
     */
    private final FetchPrivateKeyDelegate stepFields = new FetchPrivateKeyDelegate() {

        @Override
        public @NonNull String getPasscode() {
            return Objects.requireNonNull(params.passcode);
        }

        @Override
        public @NonNull String getSignature() {
            return Objects.requireNonNull(params.session);
        }

        @Override
        public @NonNull String getChallenge() {
            return Objects.requireNonNull(params.token);
        }

        @Override
        public @NonNull String getPasscodeChallenge() {
            return Objects.requireNonNull(params.confirmation);
        }

        @Override
        public @NonNull String getSignatureAlgorithm() {
            return Objects.requireNonNull(params.keyAlias);
        }

        @Override
        public @NonNull String getUserId() {
            return Objects.requireNonNull(params.deviceId);
        }

        @Override
        public @NonNull String getDeviceId() {
            return Objects.requireNonNull(params.challenge);
        }

        @Override
        public @NonNull String getCredentialId() {
            return "passcode_primary";
        }
    };

    private final FetchPrivateKeyListener stepCallbacks = new FetchPrivateKeyListener() {
        @Override
        public void onSuccess(@NonNull String encryptedPrivateKey) {
            // The key travels in the headers, not in the message, so a listener must call
            // getEncryptedPrivateKey on this response to obtain it.
            Response response = new Response(200, "Passcode verified");
            attachEncryptedPrivateKey(response, encryptedPrivateKey);
            ((BBIdentityFlowHandlerListener) getListener()).onIdentityFlowCompleted(response);
        }

        @Override
        public void onError(@NonNull Response response) {
            // The step's message is carried over under code 1003.
            Response error = new Response(1003, response.getErrorMessage());
            ((BBIdentityFlowHandlerListener) getListener()).onIdentityFlowError(error);
        }
    };

    public PasscodeVerificationHandler(@NonNull Context context) {
        super(context, null);
    }

    public void verify(@NonNull VerificationParams params) {
        this.params = params;
        // The step reads params through stepFields as it needs them, so params must be filled
        // before verify and left unchanged while the step runs.
        executeStep(new FetchPrivateKeyStep(stepFields, stepCallbacks));
    }

    /**
     * Returns the first value under the encryptedPrivateKey header and expects a response prepared
     * by attachEncryptedPrivateKey; without that header the map lookup yields null and the chained
     * get(0) throws NullPointerException.
     */
    public static @NonNull String getEncryptedPrivateKey(@NonNull Response response) {
        return response.getHeaders().get("encryptedPrivateKey").get(0);
    }

    /**
     * Builds a fresh map holding one single-element list and passes it to setHeaders; for a key
     * "abc" the map is {encryptedPrivateKey=[abc]}.
     */
    public static void attachEncryptedPrivateKey(@NonNull Response response, @NonNull String encryptedPrivateKey) {
        Map<String, List<String>> headers = new HashMap<>();
        // Arrays.asList gives a fixed-size list of one, and that sole element is what get(0) in
        // getEncryptedPrivateKey reads.
        headers.put("encryptedPrivateKey", Arrays.asList(encryptedPrivateKey));
        response.setHeaders(headers);
    }

    /**
     * A mutable holder whose seven fields all default to null; the setters accept null, and
     * nothing is checked until the step reads a value.
     */
    public static final class VerificationParams {

        private @Nullable String passcode = null;
        private @Nullable String confirmation = null;
        private @Nullable String deviceId = null;
        private @Nullable String token = null;
        private @Nullable String session = null;
        private @Nullable String challenge = null;
        private @Nullable String keyAlias = null;

        public @Nullable String getPasscode() {
            return passcode;
        }

        public @Nullable String getConfirmation() {
            return confirmation;
        }

        public @Nullable String getDeviceId() {
            return deviceId;
        }

        public @Nullable String getToken() {
            return token;
        }

        public @Nullable String getSession() {
            return session;
        }

        public @Nullable String getChallenge() {
            return challenge;
        }

        public @Nullable String getKeyAlias() {
            return keyAlias;
        }

        public void setPasscode(@Nullable String passcode) {
            this.passcode = passcode;
        }

        public void setConfirmation(@Nullable String confirmation) {
            this.confirmation = confirmation;
        }

        public void setDeviceId(@Nullable String deviceId) {
            this.deviceId = deviceId;
        }

        public void setToken(@Nullable String token) {
            this.token = token;
        }

        public void setSession(@Nullable String session) {
            this.session = session;
        }

        public void setChallenge(@Nullable String challenge) {
            this.challenge = challenge;
        }

        public void setKeyAlias(@Nullable String keyAlias) {
            this.keyAlias = keyAlias;
        }
    }
}
