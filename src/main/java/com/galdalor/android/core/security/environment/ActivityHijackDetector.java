/*
 * Flags an activity that stops within half a second of starting and reports it as activity
 * hijacking. start registers a LifecycleCallbacks whose onActivityStarted records the activity's
 * class name and elapsed-realtime timestamp in the detector's fields. onActivityStopped then
 * compares against those fields, and stop unregisters the callbacks. start throws if already
 * started and stop throws if not started. In strict mode a quick stop is reported only when
 * EnvironmentVerification finds another installed app using task affinity and reparenting.
 */
package com.galdalor.android.core.security.environment;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

import java.lang.ref.WeakReference;

@DoNotObfuscate
public class ActivityHijackDetector {

    /**
     * The comparison is strictly greater, so a stop exactly 500 ms after the start still counts as
     * a quick stop.
     */
    private static final int ACTIVITY_HIJACKED_THRESHOLD_MS = 500;

    /**
     * Held weakly so the detector does not keep the Application alive; the strict check reads it.
     */
    private WeakReference<Application> application;
    private LifecycleCallbacks activityLifecycleCallbacks;
    private String currentActivityClassName;
    private long activityStartTimestamp;
    /**
     * Defaults to strict, so a quick stop alone is not reported until this is switched off.
     */
    private boolean strictCheckEnabled = true;

    private static void reportHijack(@NonNull String owningApp) {
        Response error = new Response(owningApp, ErrorCodes.SECURITY_BREACH_ACTIVITY_HIJACKING);
        SecurityViolationReporter.getInstance().reportViolation(error);
    }

    public boolean isStarted() {
        return activityLifecycleCallbacks != null;
    }

    public void setStrictCheckEnabled(boolean strictCheckEnabled) {
        this.strictCheckEnabled = strictCheckEnabled;
    }

    public void start(@NonNull Application application) {
        if (isStarted()) {
            throw new IllegalStateException("ActivityHijackDetector was already started");
        }

        this.application = new WeakReference<>(application);
        activityLifecycleCallbacks = new LifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void stop(@NonNull Application application) {
        if (!isStarted()) {
            throw new IllegalStateException("ActivityHijackDetector was never started or already stopped");
        }

        // The same Application given to start must be passed here, or the callbacks stay
        // registered on the original.
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        activityLifecycleCallbacks = null;
        this.application = null;
        // Only the timestamp is cleared; the last recorded class name is kept.
        activityStartTimestamp = 0;
    }

    public static void recordActivityStart(ActivityHijackDetector parent, Activity activity) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot shrink or stretch the
        // measured gap.
        parent.activityStartTimestamp = SystemClock.elapsedRealtime();
        // getCanonicalName returns null for anonymous or local classes, and a null name makes
        // checkActivityStop return early.
        parent.currentActivityClassName = activity.getClass().getCanonicalName();
    }

    /**
     * Reports a hijack when the last started activity stops again within the threshold.
     */
    public static void checkActivityStop(ActivityHijackDetector parent, Activity activity) {
        long timeStopped = SystemClock.elapsedRealtime();

        // Example: started at 10000 ms and stopped at 10300 ms gives 300, which is not above 500,
        // so checking continues; stopped at 10600 ms gives 600 and it returns. A stop of a
        // different activity class also returns.
        if (parent.currentActivityClassName == null ||
                !parent.currentActivityClassName.equals(activity.getClass().getCanonicalName()) ||
                (timeStopped - parent.activityStartTimestamp) > ACTIVITY_HIJACKED_THRESHOLD_MS) {
            return;
        }

        if (!parent.strictCheckEnabled) {
            reportHijack("");
            return;
        }

        // Strict mode asks EnvironmentVerification's shared instance for another app with task
        // affinity and reparenting, and reports that app's package name.
        ApplicationInfo reparentingApp = EnvironmentVerification.getInstance()
                .checkForExternalAppsWithTaskAffinityAndReparenting(parent.application.get().getApplicationContext());
        if (reparentingApp != null) {
            reportHijack(reparentingApp.packageName);
        }
    }

    public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        private ActivityHijackDetector hijackDetector;

        /**
         * Private, so instances are only created by start and are bound to the detector that
         * created them.
         */
        private LifecycleCallbacks() {
            this.hijackDetector = ActivityHijackDetector.this;
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            ActivityHijackDetector.recordActivityStart(hijackDetector, activity);
        }

        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            ActivityHijackDetector.checkActivityStop(hijackDetector, activity);
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }
    }
}
