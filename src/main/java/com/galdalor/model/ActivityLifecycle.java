/*
 * Shared lifecycle callbacks that drive session handling for the whole app through one lazily
 * created instance. Resume and pause keep a count of foreground activities and set the
 * application's background flag when that count reaches zero. Create and destroy keep a count of
 * live activities and end the auth session when the last one goes away. Each resume also resets
 * the application's timer and, after an expiry, clears the flag and shows the timeout error.
 */
package com.galdalor.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.error.SessionTimeoutError;
import com.galdalor.model.view.activity.EnrollmentActivity;

public final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Resumed minus paused activities; zero means none is in the foreground.
     */
    private int counter = 0;
    /**
     * Created minus destroyed activities.
     */
    private int counterAppActivity = 0;
    private BackbaseApplication backbaseApplication;

    private SessionTimeoutError sessionTimeoutError;

    private static ActivityLifecycle instance = null;

    private ActivityLifecycle() {
    }

    public static synchronized ActivityLifecycle getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycle();
        }
        return instance;
    }

    /**
     * Caches the application on first use; the cast fails if the application context is not a
     * BackbaseApplication.
     */
    public BackbaseApplication getBackbaseApplication(Activity activity) {
        if (backbaseApplication == null) {
            backbaseApplication = (BackbaseApplication) activity.getApplicationContext();
        }
        return backbaseApplication;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        counterAppActivity++;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Built once, from the first resumed activity, and reused afterwards.
        if (null == sessionTimeoutError) {
            sessionTimeoutError = new SessionTimeoutError(activity);
        }
        // The timer is reset before the expiry check, and the expired flag is cleared first, so
        // the error appears only once per expiry.
        getBackbaseApplication(activity).resetTimer();
        if (getBackbaseApplication(activity).isSessionExpired()) {
            getBackbaseApplication(activity).setSessionExpired(false);
            Bundle bundle = activity.getIntent().getExtras();
            // An enrollment screen opened from a notification click does not show the timeout error
            if (!(activity instanceof EnrollmentActivity && bundle != null && bundle.containsKey("click-action"))) {
                sessionTimeoutError.handleResponse();
            }
        }
        counter++;
        getBackbaseApplication(activity).setAppInBackground(false);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        counter--;
        // Switching from A to B pauses A before B resumes, so the count drops to 0 and is set back
        // to 1; the background flag is briefly true.
        if (counter == 0) {
            getBackbaseApplication(activity).setAppInBackground(true);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        counterAppActivity--;
        // A rotation destroys and recreates the activity, so the session is kept when the count
        // hits zero because of a configuration change.
        if (counterAppActivity == 0 && !activity.isChangingConfigurations()) {
            Backbase.getInstance().getAuthClient().endSession(sessionEndedResponse -> BBLogger.info("SESSION","End session"));

        }
    }
}
