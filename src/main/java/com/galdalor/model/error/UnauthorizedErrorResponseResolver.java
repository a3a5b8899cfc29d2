/*
 * Handles an unauthorized server response by logging the user out. It ends the auth session and
 * unregisters the resolver for status 401. It then records the reason in Crashlytics, removes the
 * cookies and starts the enrollment screen in a fresh task. The UnauthorizedType given at
 * construction picks the intent extra that tells enrollment why the user was logged out.
 */
package com.galdalor.model.error;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.modules.SessionState;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class UnauthorizedErrorResponseResolver implements ErrorResponseResolver {
    @NonNull
    private final Context context;
    private final UnauthorizedType type;

    public UnauthorizedErrorResponseResolver(@NonNull Context context, UnauthorizedType type) {
        this.context = context;
        this.type = type;
    }

    /**
     * With no type given, the resolver behaves as a forced logout.
     */
    public UnauthorizedErrorResponseResolver(@NonNull Context context) {
        this.context = context;
        this.type = UnauthorizedType.FORCE_LOGOUT;
    }

    /**
     * Accepts every response it is offered, so which responses reach it depends only on how it is
     * registered.
     */
    @Override
    public boolean canHandleResponse(@NonNull Response response, @NonNull Request request) {
        return true;
    }

    /**
     * Passed to endSession as its callback. The state it reports is ignored.
     */
    private static void onSessionState(SessionState sessionState) {
        // No-op
    }

    @Override
    public void handleResponse(Response response, Request request, ErrorResponseListener errorResponseListener) {
        Backbase.getInstance().getAuthClient().endSession(UnauthorizedErrorResponseResolver::onSessionState);
        // Once this runs, a later 401 response no longer comes to the resolver registered for that
        // status.
        Backbase.getInstance().unregisterErrorResponseResolver(401);
        Intent enrollment = new Intent(context, EnrollmentActivity.class);
        enrollment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        // This placeholder is kept only when the type matches none of the checks below. NONE is
        // the exception, because it is replaced with "NONE" further down.
        String loginStatus = "<not specified>";
        // The type holds a single value, so at most one of these checks applies. For example,
        // SETUP_BIOMETRIC adds only INTENT_EXTRA_SETUP_BIOMETRIC and sets the label to
        // "SETUP_BIOMETRIC".
        if (type == UnauthorizedType.FORCE_LOGOUT) {
            enrollment.putExtra("INTENT_EXTRA_FORCED_LOGOUT", true);
            loginStatus = "FORCED_LOGOUT";
        }
        if (type == UnauthorizedType.SETUP_BIOMETRIC) {
            enrollment.putExtra("INTENT_EXTRA_SETUP_BIOMETRIC", true);
            loginStatus = "SETUP_BIOMETRIC";
        }
        if (type == UnauthorizedType.REMOVE_BIOMETRIC) {
            enrollment.putExtra("INTENT_EXTRA_REMOVE_BIOMETRIC", true);
            loginStatus = "REMOVE_BIOMETRIC";
        }
        if (type == UnauthorizedType.TOO_MORE_ATTEMPT) {
            enrollment.putExtra("INTENT_EXTRA_TOO_MANY_ATTEMPT_BIOMETRIC", true);
            loginStatus = "TOO_MANY_ATTEMPT_BIOMETRIC";
        }
        if (type == UnauthorizedType.CANCEL_BIOMETRIC) {
            enrollment.putExtra("INTENT_EXTRA_CANCEL_BIOMETRIC", true);
            loginStatus = "CANCEL_BIOMETRIC";
        }

        // loginStatus is reassigned above, so the lambda cannot capture it. This copy can be
        // captured, and a NONE type yields "Logged out, reason: NONE" with no intent extra.
        String loginStatusTemp = type == UnauthorizedType.NONE ? "NONE" : loginStatus;
        FirebaseCrashlyticsUtil.logNonFatalReportOnException(firebaseCrashlytics ->
                logLoginStatus("Logged out, reason: " + loginStatusTemp, firebaseCrashlytics));
        // The cookies are removed before the new screen starts, so enrollment begins with no
        // cookies from the old session.
        Backbase.getInstance().getBBCookieStorageManager().removeCookies();
        context.startActivity(enrollment);
    }

    private static void logLoginStatus(String loginStatus, FirebaseCrashlytics firebaseCrashlytics) {
        firebaseCrashlytics.setCustomKey("login-status", loginStatus);
        firebaseCrashlytics.log(loginStatus);
    }
}
