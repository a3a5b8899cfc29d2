/*
 * Drives the app's start under Robolectric. Each test starts the shared test environment through
 * AppTestSupport, launches the launcher activity and then follows or waits on what it shows. The
 * first-run test follows EnrollmentActivity to the privacy onboarding, taps accept and follows to
 * a new EnrollmentActivity, saving both screens as PNGs under target. The other two change storage
 * or the bank's data between setUp and launch, so the launcher's start takes another branch.
 */
package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.model.view.activity.PrivacyPolicyOnBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/**
 * Start: the launcher loads the local and the server model, then privacy onboarding (first run) or the welcome page;
 * a minimum app version above the installed one stops the start at the update screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartToWelcomeTest {

    @Before
    public void setUp() {
        // Must run before anything else in a test, because the tests below change storage or the
        // bank's data before they launch.
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop();
    }

    @Test
    public void firstRunShowsPrivacyOnboardingWhoseAcceptLeadsToTheWelcomePage() throws IOException {
        // No privacy version is stored in this test, so the launcher goes on to onboarding.
        Activity launcher = AppTestSupport.launch();
        assertEquals(EnrollmentActivity.class, launcher.getClass());
        Activity onboarding = AppTestSupport.followNextActivity(launcher);
        assertEquals(PrivacyPolicyOnBoardActivity.class, onboarding.getClass());
        // The onboarding content is the current model's item with this id; null here means the
        // model was loaded without it.
        assertNotNull(Backbase.getInstance().getCurrentModel().getItemById("privacy-policy-onboarding"));
        // The accept label can appear after the page first lays out, so it is polled for before
        // the screenshot is taken.
        AppTestSupport.waitFor("the accept button", () -> AppTestSupport.findShown(onboarding.getWindow().getDecorView(),
                onboarding.getString(R.string.privacy_policy_accept)) != null);
        StartApp.writePng(onboarding.getWindow().getDecorView(), new File("target/privacy-onboarding.png"));
        View accept = AppTestSupport.shownLabel(onboarding, onboarding.getString(R.string.privacy_policy_accept));
        // The label found is a text view; the loop climbs to its first clickable ancestor, where
        // the tap is handled.
        while (!accept.isClickable()) {
            accept = (View) accept.getParent();
        }
        accept.performClick();
        // Accepting opens a new EnrollmentActivity, which is cast so its welcome page can be
        // waited on.
        EnrollmentActivity welcome = (EnrollmentActivity) AppTestSupport.followNextActivity(onboarding);
        AppTestSupport.waitFor("the welcome page", () ->
                AppTestSupport.findShown(welcome.getWindow().getDecorView(), welcome.getString(R.string.activate)) != null);
        StartApp.writePng(welcome.getWindow().getDecorView(), new File("target/welcome-screen.png"));
        AppTestSupport.shownLabel(welcome, welcome.getString(R.string.activate));
        AppTestSupport.shownLabel(welcome, welcome.getString(R.string.welcome_become_customer));
    }

    @Test
    public void acceptedPolicyShowsWelcomePage() {
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent()
                .setItem("bb.key.privacy.policy.value", AppTestSupport.app().getString(R.string.privacy_policy_version));
        EnrollmentActivity launcher = (EnrollmentActivity) AppTestSupport.launch();
        // Here the welcome page is found by its fragment tag on the launcher itself, with no next
        // activity followed.
        AppTestSupport.waitFor("the welcome page", () ->
                launcher.getSupportFragmentManager().findFragmentByTag("welcome") != null);
    }

    @Test
    public void aMinimumVersionAboveTheAppsShowsTheUpdateScreen() {
        // Set in the bank's data before launch so the start already sees the raised minimum
        // version.
        AppTestSupport.bank().getAsJsonObject("bank").addProperty("minimumAppVersion", "1.1.0");
        Activity launcher = AppTestSupport.launch();
        String message = launcher.getString(R.string.force_update_message);
        AppTestSupport.waitFor("the update screen", () -> {
            // The update screen is a dialog: the latest one Robolectric recorded must be showing
            // and contain the force-update message.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppTestSupport.findShown(d.getWindow().getDecorView(), message) != null;
        });
        // The activate label must appear nowhere in the launcher's texts, which shows the start
        // stopped before the welcome page.
        assertTrue(AppTestSupport.texts(launcher).stream().noneMatch(t -> t.equals(launcher.getString(R.string.activate))));
    }
}
