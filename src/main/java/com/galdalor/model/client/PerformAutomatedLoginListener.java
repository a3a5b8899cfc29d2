/*
 * Receives the outcome of the OTP-based login started by
 * RemoteAuthClientPRODUAT.performAutomatedLogin and reports it to a passcode listener. On success
 * it records a login status in Crashlytics, then signals success. On an error response below 500
 * it returns control to the client's proceedOnAuthError so the account's lockout state can be
 * looked up; otherwise it forwards the error unchanged.
 */
package com.galdalor.model.client;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthListener;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class PerformAutomatedLoginListener implements PasswordAuthListener {

    final RemoteAuthClientPRODUAT client;

    final PasscodeAuthListener listener;

    /**
     * The wrapper and passcode are kept so the token serial number can be derived again if
     * authentication fails.
     */
    final ETSoftTokenWrapper tokenWrapper;
    final String passcode;

    public PerformAutomatedLoginListener(RemoteAuthClientPRODUAT client, PasscodeAuthListener listener,
                                         ETSoftTokenWrapper tokenWrapper, String passcode) {
        this.client = client;
        this.listener = listener;
        this.tokenWrapper = tokenWrapper;
        this.passcode = passcode;
    }

    @Override
    public void onAuthSuccess(Map<String, List<String>> headers) {
        FirebaseCrashlyticsUtil.logNonFatalReportOnException(PerformAutomatedLoginListener::logLoggedIn);
        listener.onSuccess();
    }

    private static void logLoggedIn(final FirebaseCrashlytics crashlytics) {
        String loginStatus = "Logged in";
        // The same text is stored as a custom key and written to the log, so later crash reports
        // carry the last login status.
        crashlytics.setCustomKey("login-status", loginStatus);
        crashlytics.log(loginStatus);
    }

    @Override
    public void onAuthError(@NotNull Response status) {
        // A code such as 401 takes the lookup path, while 500 or higher reaches the listener
        // directly.
        if (status.getResponseCode() < 500) {
            // The serial number derived from the passcode serves as the username for the
            // failed-login lookup.
            client.proceedOnAuthError(status, tokenWrapper.getSerialNumber(passcode), listener);
        } else {
            listener.onError(status);
        }
    }
}
