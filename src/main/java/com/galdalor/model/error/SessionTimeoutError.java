/*
 * Ends a timed-out session on the device. It blanks the stored session timestamp, logs the logout
 * reason to Crashlytics, and opens the enrollment screen with a new task that replaces the
 * existing one. The enrollment screen gets flags saying the logout was forced and was caused by a
 * timeout.
 */
package com.galdalor.model.error;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.view.activity.EnrollmentActivity;

public final class SessionTimeoutError {

    @NonNull
    private Context context;

    public SessionTimeoutError(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The timestamp is blanked in persistent storage before the screen changes, so the stored
     * value is already empty when enrollment starts.
     */
    public void handleResponse() {
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent().setItem("SESSION_TIMESTAMP", "");
        Intent enrollment = new Intent(context, EnrollmentActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so Back
        // cannot return to a screen from the old session.
        enrollment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        enrollment.putExtra("INTENT_EXTRA_FORCED_LOGOUT", true);
        enrollment.putExtra("INTENT_EXTRA_SESSION_TIME_OUT", true);
        // Sets the login-status key and writes a log entry with the same reason text.
        FirebaseCrashlyticsUtil.logNonFatalReportOnException(firebaseCrashlytics -> {
            firebaseCrashlytics.setCustomKey("login-status", "Logged out, reason: SESSION_TIMEOUT");
            firebaseCrashlytics.log("Logged out, reason: SESSION_TIMEOUT");
        });
        context.startActivity(enrollment);
    }
}
