/*
 * Deprecated flow that starts a ChangePasscodeHandler for one user name, using the authenticator
 * provider held by the base class.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.flow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClient;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.handler.ChangePasscodeHandler;

/**
 * Shows the auth client's passcode authenticator in change mode for the given user
 * (ChangePasscodeHandler): 200 when changed, 7001 on failure.
 */
@Deprecated
public final class ChangePasscodeManagerFlow extends BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {

    /**
     * Unlike the other passcode flows, this one needs an auth client, which it passes to the base
     * class.
     */
    public ChangePasscodeManagerFlow(@NonNull Context context, @NonNull BBIdentityAuthClient authClient) {
        super(context, authClient);
    }

    public void start(@NonNull String username) {
        ChangePasscodeHandler handler = new ChangePasscodeHandler(context, authenticatorProvider);
        // Each start call creates its own handler and gives it the current listener, so set the
        // listener first.
        handler.setListener(getListener());
        handler.start(username);
    }
}
