/*
 * Implements passcode authentication on top of the platform's password client, using a soft token
 * in place of a typed password. A passcode is valid only after enrolment. authenticate checks
 * enrolment, then performAutomatedLogin derives a serial number and OTP from the passcode and
 * sends them as username and password. Failures come back through PerformAutomatedLoginListener
 * into proceedOnAuthError. That method asks AuthFailedClient about the account and stores a
 * lockout or remaining-attempts status code on the original response before reporting it.
 */
package com.galdalor.model.client;

import android.content.Context;
import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.BBAuthClient;
import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthClient;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthListener;
import com.galdalor.model.AppConstants;
import com.galdalor.model.client.authfailed.AuthFailedClient;
import com.galdalor.model.client.authfailed.AuthFailedListener;
import com.galdalor.model.client.authfailed.model.AuthFailed;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class RemoteAuthClientPRODUAT extends BBAuthClient implements PasscodeAuthClient {
    /**
     * Body text of the synthetic 401 response returned when no soft token is enrolled.
     */
    private static final String ERR_NOT_ENROLLED = "User is not enrolled";
    private static final String TAG = "RemoteAuthClientPRODUAT";

    private final Context context;

    /**
     * Persistent storage plugin, read on each automated login for the "shouldRemove" flag.
     */
    private BBStorage bbStorage;

    public RemoteAuthClientPRODUAT(Context context) {
        // Throws NullPointerException at construction if the platform singleton is not yet
        // available.
        super(context, Objects.requireNonNull(Backbase.getInstance()).getBBCookieStorageManager());
        this.context = context;
        this.bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
    }

    @Override
    public void setPasscode(char[] passcode, PasscodeAuthListener listener) {
        // Nothing is stored; the listener is told it succeeded at once.
        listener.onSuccess();
    }

    @Override
    public boolean isEnrolled() {
        // Enrolment is a property of the soft token on this device, not of the server account.
        return ETSoftTokenWrapper.getInstance(context).isEnrolled();
    }

    @Override
    public void authenticate(@NotNull char[] username, @NotNull char[] password, Map<String, String> headers, Map<String, String> body, @NotNull final PasswordAuthListener listener, String... scopes) {
        super.authenticate(username, password, headers, body, new PasswordAuthListener() {
            @Override
            public void onAuthSuccess(Map<String, List<String>> headers) {
                listener.onAuthSuccess(headers);
            }

            @Override
            public void onAuthError(@NotNull Response response) {
                listener.onAuthError(response);
            }
        }, scopes);
    }

    @Override
    public void authenticate(final char[] passcode, final PasscodeAuthListener listener) {
        // With no enrolled token, no network call is made; the listener gets a locally built 401
        // carrying ERR_NOT_ENROLLED.
        if (!isEnrolled()) {
            FirebaseCrashlyticsUtil.logNonFatalReportOnException(
                    crashlytics -> {
                        String loginStatus = "Authenticate failure, reason: USER_IS_NOT_ENROLLED";
                        // Logged under "http-unauthorized", so this case can be told apart from
                        // the "login-status" key set on success.
                        crashlytics.setCustomKey("http-unauthorized", loginStatus);
                        crashlytics.log(loginStatus);
                    }
            );
            Response status = new Response();
            status.setByteResponse(ERR_NOT_ENROLLED.getBytes());
            status.setResponseCode(401);
            listener.onError(status);
        } else {
            // The char array is copied into a String because the token wrapper takes the passcode
            // as a String.
            performAutomatedLogin(new String(passcode), listener);
        }
    }

    public void performAutomatedLogin(final String passcode, final PasscodeAuthListener listener) {
        final ETSoftTokenWrapper tokenWrapper = ETSoftTokenWrapper.getInstance(context);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-User-Device", "MOBILE");
        headers.put("Cache-Control", "no-store; no-cache");
        headers.put("Accept", "*/*");
        // The "source: psd2" header is added only when the stored "shouldRemove" item is exactly
        // "1"; a missing or empty item adds nothing.
        if (!TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("shouldRemove")) && (bbStorage.getStorageComponent().getItem("shouldRemove")).equals("1")) {
            headers.put("source", "psd2");
        }

        // Username is the token serial number and password the OTP, both derived from the
        // passcode. The body is null and no scopes are passed.
        super.authenticate(
                tokenWrapper.getSerialNumber(passcode),
                tokenWrapper.getOtp(passcode),
                headers,
                null, new PerformAutomatedLoginListener(this, listener, tokenWrapper, passcode));
    }

    /**
     * The passcode parameter here holds the token serial number, not the user's passcode.
     */
    final void proceedOnAuthError(final Response response, final char[] passcode, final PasscodeAuthListener listener) {
        AuthFailedClient authFailedClient = Objects.requireNonNull(Backbase.getInstance()).getClient(AuthFailedClient.class);
        //use token as username
        authFailedClient.authFailedForUser(String.copyValueOf(passcode), new AuthFailedListener() {
            @Override
            public void onError(Response errorResponse) {
                // If the lookup itself fails, the original authentication response is reported,
                // not the lookup error.
                listener.onError(response);
            }

            @Override
            public void onSuccess(AuthFailed authFailed) {
                // Checks run in order of precedence: a bank lock outranks a user lock, which
                // outranks a general lock. A general lock counts only when zero attempts remain.
                if (authFailed.isAccountLockedByBank()) {
                    response.setRequestCode(AppConstants.AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_BANK);
                } else if (authFailed.isAccountLockedByUser()) {
                    response.setRequestCode(AppConstants.AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_USER);
                } else if (authFailed.isAccountLocked() && authFailed.getRemainingLoginAttempts() == 0) {
                    response.setRequestCode(AppConstants.AUTH_ERROR_STATUS_ACCOUNT_LOCKED);
                } else {
                    // A locked account with attempts left, or any unlocked account, falls through
                    // to the remaining-attempts mapping.
                    response.setRequestCode(getRequestCodeByRemainingLoginAttempts(authFailed.getRemainingLoginAttempts()));
                }
                listener.onError(response);
            }
        });
    }

    /**
     * Maps 4, 3 and 2 to their own constants. Any other value, such as 1, 0, 5 or a negative
     * number, gives ATTEMPTS_1.
     */
    final int getRequestCodeByRemainingLoginAttempts(int remainingLoginAttempts) {
        switch (remainingLoginAttempts) {
            case 4:
                return AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_4;
            case 3:
                return AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_3;
            case 2:
                return AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_2;
            default:
                return AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_1;
        }
    }
}
