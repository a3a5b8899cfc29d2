/*
 * Deprecated flow that turns a ChangePasscodeRequest into ResetPasscodeHandler parameters and
 * starts that handler, whose results go straight to this flow's listener. The request's field
 * names differ from the handler's, so the mapping in execute must follow any change on either
 * side.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.flow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.handler.ResetPasscodeHandler;

/**
 * Replaces the old passcode with the new one on the server (ResetPasscodeHandler), signed with the
 * device key.
 */
@Deprecated
public final class ChangePasscodeFlow extends BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {

    /**
     * Passes no auth client to the base class; this flow builds its handler from the context
     * alone.
     */
    public ChangePasscodeFlow(@NonNull Context context) {
        super(context, null);
    }

    public void execute(@NonNull ChangePasscodeRequest request) {
        ResetPasscodeHandler.ResetPasscodeParams params = new ResetPasscodeHandler.ResetPasscodeParams();
        params.oldPasscode = request.oldPasscode;
        params.newPasscode = request.newPasscode;
        // signedChallenge is sent as signature and algorithm as signatureAlgorithm; the username
        // becomes userId below.
        params.signature = request.signedChallenge;
        params.signatureAlgorithm = request.algorithm;
        params.deviceId = request.deviceId;
        params.userId = request.username;

        ResetPasscodeHandler handler = new ResetPasscodeHandler(context);
        // The listener is read here, once, so set it on this flow before calling execute; a later
        // change does not reach this handler.
        handler.setListener(getListener());
        handler.start(params);
    }

    public static final class ChangePasscodeRequest {
        public String oldPasscode;
        public String newPasscode;
        public String deviceId;
        public String signedChallenge;
        public String algorithm;
        public String username;
    }
}
