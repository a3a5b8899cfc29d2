/*
 * Turns the outcome of a password login back into a passcode listener callback for
 * performAutomatedLogin.
 */
package com.galdalor.model.client;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthListener;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RemoteAuthClientDebugPasscodeListener implements PasswordAuthListener {


    final PasscodeAuthListener passcodeAuthListener;

    final RemoteAuthClientDebug client;

    /**
     * The username that was sent, kept so that a client error can be looked up for that user.
     */
    final char[] username;

    public RemoteAuthClientDebugPasscodeListener(RemoteAuthClientDebug client, PasscodeAuthListener passcodeAuthListener, char[] username) {
        this.client = client;
        this.passcodeAuthListener = passcodeAuthListener;
        this.username = username;
    }

    @Override
    public void onAuthError(@NotNull Response response) {
        // Codes below 500, such as 401, go through the auth-failed lookup to get a request code.
        // Codes of 500 and above are passed straight to the caller.
        if (response.getResponseCode() < 500) {
            client.proceedOnAuthError(response, username, passcodeAuthListener);
        } else {
            passcodeAuthListener.onError(response);
        }
    }

    @Override
    public void onAuthSuccess(Map<String, List<String>> headers) {
        // The response headers are dropped, since the passcode listener is only told of success.
        passcodeAuthListener.onSuccess();
    }


}
