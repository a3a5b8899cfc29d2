/*
 * Wraps Crashlytics calls so that a failure inside Crashlytics itself, such as getInstance
 * throwing, is logged through BBLogger instead of reaching the caller.
 */
package com.galdalor.model.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.function.Consumer;

public final class FirebaseCrashlyticsUtil {

    public static void logNonFatalReport(@Nullable Throwable throwable, @NonNull String message) {

        try {
            // The message becomes a new Exception whose cause is the given throwable (null
            // allowed), so the recorded non-fatal shows this message on top.
            Exception customNonFatalException = new Exception(message, throwable);
            FirebaseCrashlytics.getInstance().recordException(customNonFatalException);

        } catch (Exception e) {
            BBLogger.error("FirebaseCrashlyticsUtil", e, "Error when calling logNonFatalReport");
        }
    }

    public static void logNonFatalReport(@NonNull String message) {
        logNonFatalReport(null, message);
    }

    public static void log(String message) {
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (Exception e) {
            BBLogger.error("FirebaseCrashlyticsUtil", e, "FirebaseCrashlytics.getInstance() exception");
        }
    }

    public static void logNonFatalReportOnException(@NonNull Consumer<FirebaseCrashlytics> logFunction) {
        FirebaseCrashlytics firebaseCrashlytics;
        try {
            firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            // The inner catch takes any Throwable from logFunction, including Errors, and reports
            // it as a non-fatal. The outer catch only logs a failure to obtain the instance.
            try {
                logFunction.accept(firebaseCrashlytics);
            } catch (Throwable throwable) {
                logNonFatalReport(throwable, "Exception in logNonFatalReportOnException");
                BBLogger.error("Exception in logNonFatalReportOnException", new Exception(throwable));
            }

        } catch (Exception e) {
            BBLogger.error("FirebaseCrashlyticsUtil", e, "FirebaseCrashlytics.getInstance() exception");
        }
    }
}
