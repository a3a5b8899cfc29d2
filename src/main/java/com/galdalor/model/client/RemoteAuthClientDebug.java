/*
 * Passcode authentication client that turns a passcode login into a password login through the
 * inherited BBAuthClient flow. authenticate with a passcode first checks enrolment through
 * ETSoftTokenWrapper. If enrolled, it calls performAutomatedLogin, which sends a fixed username
 * with the passcode as the password and wraps the caller's listener in
 * RemoteAuthClientDebugPasscodeListener. Client-side errors from that login come back through
 * proceedOnAuthError to AuthFailedClient, whose answer RemoteAuthClientDebugAuthFailedListener
 * turns into a request code. Plain password logins go through
 * RemoteAuthClientDebugPasswordListener.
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
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class RemoteAuthClientDebug extends BBAuthClient implements PasscodeAuthClient {

    private final static String TAG = RemoteAuthClientDebug.class.getSimpleName();

    private final static String ERR_NOT_ENROLLED = "User is not enrolled";



    private final Context context;

    /**
     * Persistent storage plugin, read here only for the shouldRemove item.
     */
    private BBStorage bbStorage;

    public RemoteAuthClientDebug(Context context) {
        // Objects.requireNonNull makes construction throw NullPointerException if
        // Backbase.getInstance() returns null.
        super(context, Objects.requireNonNull(Backbase.getInstance()).getBBCookieStorageManager());
        this.context = context;
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
    }

    /**
     * Enrolment is decided only by the soft-token wrapper.
     */
    @Override
    public boolean isEnrolled() {
        ETSoftTokenWrapper tokenWrapper = ETSoftTokenWrapper.getInstance(context);
        return tokenWrapper.isEnrolled();
    }

    /**
     * Every request carries the X-User-Device header set to MOBILE. It also carries source set to
     * psd2 only when the stored shouldRemove item is exactly 1.
     */
    public void performAutomatedLogin(String password, final PasscodeAuthListener callback) {
        final char[] username = new char[]{'m', 'o', 'b', 'i', 'l', 'e', 't', 'e', 's', 't'};
        Map<String, String> headers = new HashMap<>();
        headers.put("X-User-Device", "MOBILE");

        // The isEmpty check keeps the equals call from running on a null item; any value other
        // than 1 leaves the header off.
        if(!TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("shouldRemove")) && bbStorage.getStorageComponent().getItem("shouldRemove").equals("1")) {
            headers.put("source", "psd2");
        }
        ETSoftTokenWrapper.getInstance(context);
        // The request gets a ten-char copy of the username, while the listener keeps the original
        // array for the later auth-failed lookup.
        super.authenticate(Arrays.copyOf(username, 10), password.toCharArray(), headers, null,
                new RemoteAuthClientDebugPasscodeListener(this, callback, username));
    }

    @Override
    public void authenticate(char[] passcode,  final PasscodeAuthListener callback) {

        // Without enrolment, no request is sent: the caller gets a 401 response built here, whose
        // body is the not-enrolled message.
        if (!isEnrolled()) {
            Response response = new Response();
            response.setByteResponse(ERR_NOT_ENROLLED.getBytes());
            response.setResponseCode(401);
            callback.onError(response);
        } else {
            // The passcode characters become the password string for the login.
            final String password = new String(passcode);
            performAutomatedLogin(password, callback);
        }
    }


    @Override
    public void setPasscode(char[] passcode, PasscodeAuthListener passcodeAuthCallback) {
        passcodeAuthCallback.onSuccess();
    }

    @Override
    public void authenticate(@NotNull char[] username,
                             @NotNull char[] password,
                             Map<String, String> headers,
                             Map<String, String> formData,
                             @NotNull PasswordAuthListener callback,
                             String... scopes) {
        // Sends the same request as the parent, but the caller's listener is wrapped in
        // RemoteAuthClientDebugPasswordListener.
        super.authenticate(username, password, headers, formData,
                new RemoteAuthClientDebugPasswordListener(this, callback), scopes);
    }

    /**
     * Converts the username chars to a String for the AuthFailedClient lookup. The listener then
     * sets a request code on the original response before reporting it.
     */
    final void proceedOnAuthError(Response response, char[] username, PasscodeAuthListener callback) {
        Objects.requireNonNull(Backbase.getInstance()).getClient(AuthFailedClient.class).authFailedForUser(String.copyValueOf(username),
                new RemoteAuthClientDebugAuthFailedListener(this, response, callback));
    }

    // Maps the remaining login attempts to the request code reported on the failed response
    final int getRequestCodeByRemainingLoginAttempts(int remainingLoginAttempts) {
        // Example: 3 remaining attempts gives ATTEMPTS_3, while 1, 0, negative values and anything
        // above 4 all fall through to ATTEMPTS_1.
        int requestCode;
        switch (remainingLoginAttempts) {
            case 2:
                requestCode = AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_2;
                break;
            case 3:
                requestCode = AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_3;
                break;
            case 4:
                requestCode = AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_4;
                break;
            default:
                requestCode = AppConstants.AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_1;
        }
        return requestCode;
    }

}
