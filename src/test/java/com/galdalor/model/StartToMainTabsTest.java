/*
 * Signs in through AppTestSupport.startSignedIn and checks the main screen and the screens it
 * leads to against the bank state that bank() and bankSessions() expose. setUp starts the test
 * support and tearDown stops it around each test. Bank data such as the consent list is changed
 * before startSignedIn, so sign-in sees it. Screens are reached by clicking views and following
 * the activity the app starts next, with waits on shown texts, and some are written as PNGs under
 * target.
 */
package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.model.view.activity.MainActivity;
import com.galdalor.model.view.widget.notification.NotificationsJourneyActivity;
import com.galdalor.model.view.widget.profile.ProfileActivity;
import com.galdalor.model.view.widget.profile.views.gdprconsent.GdprConsentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

/**
 * Once signed in (activation, PIN, OTP login through SignInScreens) the launcher opens the main
 * screen with its five tabs from the model's main menu; Home's toolbar leads to the notifications and
 * to the profile, whose logout ends the session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartToMainTabsTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop();
    }

    @Test
    public void signedInShowsFiveTabsAndTheBankHoldsTheDeviceToken() {
        Activity main = AppTestSupport.startSignedIn();
        assertEquals(MainActivity.class, main.getClass());
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).getMenu();
        // Home must be first and More fifth.
        assertEquals(5, tabs.size());
        assertEquals("Home", tabs.getItem(0).getTitle().toString());
        assertEquals("More", tabs.getItem(4).getTitle().toString());
        // Lets the work the app starts after sign-in run before the bank is polled for the token.
        AppTestSupport.settle(1000);
        // getAsJsonArray gives null while the bank has no pushTokens member, so null is checked
        // before size.
        AppTestSupport.waitFor("the device token at the bank", () -> AppTestSupport.bank().getAsJsonArray("pushTokens") != null
                && AppTestSupport.bank().getAsJsonArray("pushTokens").size() > 0);
        JsonArray tokens = AppTestSupport.bank().getAsJsonArray("pushTokens");
        assertEquals("ANDROID", tokens.get(0).getAsJsonObject().get("platform").getAsString());
        // The first token held must be an Android one for user 1234567890.
        assertEquals("1234567890", tokens.get(0).getAsJsonObject().get("user").getAsString());
    }

    @Test
    public void homeToolbarOpensNotificationsAndProfileWhoseLogoutEndsTheSession() throws IOException {
        Activity main = AppTestSupport.startSignedIn();
        View user = main.findViewById(R.id.product_summary_toolbar_icon);
        View bell = main.findViewById(R.id.notification_badge_number_icon);
        // Both icons are looked up once; the wait polls until they are shown, since they need not
        // be shown when the main screen first appears.
        AppTestSupport.waitFor("the user icon and the bell", () -> user.isShown() && bell.isShown());
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/home-toolbar.png"));

        bell.performClick();
        // The bell's click is followed from main, the activity it was clicked in.
        Activity notifications = AppTestSupport.followNextActivity(main);
        assertEquals(NotificationsJourneyActivity.class, notifications.getClass());
        notifications.finish();
        AppTestSupport.toBackground(main);

        user.performClick();
        Activity profile = AppTestSupport.followNextActivity(main);
        assertEquals(ProfileActivity.class, profile.getClass());
        // A session must exist at the bank before logout, so the later empty check shows the
        // logout ended it there.
        assertFalse(AppTestSupport.bankSessions().isEmpty());
        // The logout label comes from resources, so the lookup follows the app's wording rather
        // than a fixed text.
        View logout = AppTestSupport.shownLabel(profile, profile.getString(R.string.profile_logout));
        logout.performClick();
        Activity welcome = AppTestSupport.followNextActivity(profile);
        assertEquals(EnrollmentActivity.class, welcome.getClass());
        AppTestSupport.clearTaskUnder(welcome);
        // Within 30 s of the last sign-in the app holds the welcome page back until those 30 s have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The PIN sign-in label appearing marks the welcome page as shown after that delay.
        AppTestSupport.waitFor("the welcome page", () ->
                AppTestSupport.findShown(welcome.getWindow().getDecorView(), welcome.getString(R.string.login_with_pin)) != null);
        AppTestSupport.waitFor("the session ended at the bank", () -> AppTestSupport.bankSessions().isEmpty());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the whole consent form
    public void consentsNotGivenOpenTheConsentScreenAfterSignIn() throws IOException {
        // Empties the consents at the bank before sign-in, so the user has given none.
        AppTestSupport.bank().getAsJsonObject("gdpr").add("consents", new JsonArray());
        Activity main = AppTestSupport.startSignedIn();
        // Gives the app time to load the consents and start the consent screen before it is
        // followed.
        AppTestSupport.settle(4500);
        Activity consents = AppTestSupport.followNextActivity(main);
        assertEquals(GdprConsentActivity.class, consents.getClass());
        String apply = consents.getString(R.string.gdpr_consent_apply);
        AppTestSupport.waitFor("the apply button", () -> AppTestSupport.findShown(consents.getWindow().getDecorView(), apply) != null);
        StartApp.writePng(consents.getWindow().getDecorView(), new File("target/gdpr-consent.png"));
        // The apply button is found by its label and must be shown on this taller screen.
        assertTrue(AppTestSupport.shownLabel(consents, apply).isShown());
    }
}
