/*
 * Tests the application's inactivity timer by moving Robolectric's main-looper clock forward.
 * setUp signs the user in and calls resetTimer, which starts the countdown that idleFor then runs
 * out. Whether the app is flagged as in the background decides if expiry starts sign-in or only
 * marks the session expired.
 */
package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galdalor.model.view.activity.EnrollmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The application's inactivity timer ends a signed-in session: back to sign-in with the timeout extra. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest {

    private BackbaseApplication app;

    @Before
    public void setUp() {
        AppTestSupport.start();
        app = (BackbaseApplication) AppTestSupport.app();
        app.setUserLogin(true);
        app.resetTimer();
    }

    @Test
    public void timeoutInForegroundRestartsSignIn() {
        // Idling for exactly SESSION_TIMEOUT_MILLIS is enough to run a task the reset delayed by
        // that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackbaseApplication.SESSION_TIMEOUT_MILLIS));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EnrollmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("INTENT_EXTRA_SESSION_TIME_OUT", false));
    }

    @Test
    public void timeoutInBackgroundIsOnlyFlagged() {
        app.setAppInBackground(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackbaseApplication.SESSION_TIMEOUT_MILLIS));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(app.isSessionExpired());
    }

    @Test
    public void activityBeforeTimeoutKeepsSession() {
        // The reset comes 1 s before the first deadline, then 2 s pass. The old deadline is passed
        // by 1 s, but the new one, SESSION_TIMEOUT_MILLIS after the reset, is not, provided that
        // exceeds 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackbaseApplication.SESSION_TIMEOUT_MILLIS - 1000));
        app.resetTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(app.isSessionExpired());
    }
}
