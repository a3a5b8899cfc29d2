/*
 * Deprecated flow that copies a RegistrationRequest into RegisterPasscodeHandler parameters and
 * starts a new handler each time execute is called.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.flow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.handler.RegisterPasscodeHandler;

/**
 * Registers the passcode credential with the encrypted private key (RegisterPasscodeHandler). The
 * handler's 200 / 1003 responses reach this flow's listener unchanged.
 */
@Deprecated
public final class RegistrationFlow extends BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {

    /**
     * No auth client is needed; the handler works from the context alone.
     */
    public RegistrationFlow(@NonNull Context context) {
        super(context, null);
    }

    public void execute(@NonNull RegistrationRequest request) {
        RegisterPasscodeHandler.RegisterPasscodeParams params = new RegisterPasscodeHandler.RegisterPasscodeParams();
        params.passcode = request.passcode;
        params.encryptedPrivateKey = request.encryptedPrivateKey;
        // The request's username becomes the handler's userId; the other fields keep their names.
        params.userId = request.username;
        params.deviceId = request.deviceId;
        params.registrationToken = request.registrationToken;

        RegisterPasscodeHandler handler = new RegisterPasscodeHandler(context);
        // The listener is read once here, so set it before execute; the handler's results go to it
        // directly.
        handler.setListener(getListener());
        handler.start(params);
    }

    /**
     * A plain holder with public fields and no checks; any field left unset reaches the handler as
     * null.
     */
    public static final class RegistrationRequest {
        public String encryptedPrivateKey;
        public String deviceId;
        public String passcode;
        public String registrationToken;
        public String username;
    }
}
