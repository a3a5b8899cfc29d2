/*
 * Deprecated flow that maps a VerificationRequest onto FetchPrivateKeyHandler parameters and
 * starts a new handler for each execute call, sending its results to this flow's listener.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.flow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.handler.FetchPrivateKeyHandler;
import com.galdalor.android.utils.net.response.Response;

/**
 * Verifies the passcode by fetching the encrypted private key from the server
 * (FetchPrivateKeyHandler). On success the key travels in the completion response; read it with
 * {@link #extractEncryptedKey(Response)}.
 */
@Deprecated
public final class VerificationFlow extends BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {

    /**
     * Built without an auth client; the handler needs only the context.
     */
    public VerificationFlow(@NonNull Context context) {
        super(context, null);
    }

    public void execute(@NonNull VerificationRequest request) {
        FetchPrivateKeyHandler.FetchPrivateKeyParams params = new FetchPrivateKeyHandler.FetchPrivateKeyParams();
        params.passcode = request.passcode;
        // Two challenges are passed: passcodeChallenge goes beside the passcode, and challenge
        // goes beside its signature and algorithm. Mixing them up sends the wrong pair to the
        // handler.
        params.passcodeChallenge = request.passcodeChallenge;
        params.userId = request.username;
        params.challenge = request.challenge;
        // signedChallenge is sent as signature, just as username is sent as userId above.
        params.signature = request.signedChallenge;
        params.deviceId = request.deviceId;
        params.signatureAlgorithm = request.algorithm;

        FetchPrivateKeyHandler handler = new FetchPrivateKeyHandler(context);
        // The listener is read once here, so set it on this flow before execute.
        handler.setListener(getListener());
        handler.start(params);
    }

    /**
     * Delegates to FetchPrivateKeyHandler, so it reads the key in that handler's response format;
     * pass it only a success response from this flow.
     */
    @NonNull
    public static String extractEncryptedKey(@NonNull Response response) {
        return FetchPrivateKeyHandler.getEncryptedPrivateKey(response);
    }

    /**
     * A holder with public fields and no checks; unset fields reach the handler as null.
     */
    public static final class VerificationRequest {
        public String deviceId;
        public String challenge;
        public String passcode;
        public String passcodeChallenge;
        public String signedChallenge;
        public String username;
        public String algorithm;
    }
}
