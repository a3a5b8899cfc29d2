/*
 * Passes both outcomes of a password login on to the caller's listener: error responses and
 * success headers are forwarded unchanged.
 */
package com.galdalor.model.client;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RemoteAuthClientDebugPasswordListener implements PasswordAuthListener {

    final RemoteAuthClientDebug client;

    final PasswordAuthListener passwordAuthListener;

    public RemoteAuthClientDebugPasswordListener(RemoteAuthClientDebug client, PasswordAuthListener passwordAuthListener) {
        this.client = client;
        this.passwordAuthListener = passwordAuthListener;
    }

    @Override
    public void onAuthError(@NotNull Response response) {
        passwordAuthListener.onAuthError(response);
    }

    @Override
    public void onAuthSuccess(Map<String, List<String>> headers) {
        // Headers reach the caller as received, unlike the passcode path, which drops them.
        passwordAuthListener.onAuthSuccess(headers);
    }
}
