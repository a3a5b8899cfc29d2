package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * Implementing the Login Model layer callback mechanism.
 */
@DoNotObfuscate
@SuppressWarnings({"unused", "required for open source"})
public interface LoginListener {

    /**
     * Will be called when the login succeeded.
     */
    void onLoginSuccess();

    /**
     * Will be called with the failure response and reason,
     * if the login request was not successful.
     *
     * @param response the {@link Response} containing the thrown failure.
     *                 {@link Response#getErrorMessage()} will contain
     *                 the reason why the request
     *                 could not succeed.
     */
    void onLoginError(@NonNull Response response);
}
