package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galdalor.model.view.activity.DeepLinkActivity;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.model.view.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * backbase:// links open through DeepLinkActivity: to sign-in first when signed out, else to the main screen; the
 * payments and products links then open their tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static final Uri LINK = Uri.parse("backbase://dashboard");
    private static final Uri PAYMENTS = Uri.parse("backbase://payment-view");
    private static final Uri PRODUCTS = Uri.parse("backbase://product-summary");

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop();
    }

    private Intent open() {
        return open(LINK);
    }

    /** The user taps the link: the system opens it in DeepLinkActivity; returns the intent that one starts. */
    private Intent open(Uri link) {
        Intent view = new Intent(Intent.ACTION_VIEW, link).setPackage(AppTestSupport.app().getPackageName());
        view.setComponent(AppTestSupport.app().getPackageManager().queryIntentActivities(view, 0).get(0).getComponentInfo().getComponentName());
        Activity deepLink = AppTestSupport.launch(view);
        assertEquals(DeepLinkActivity.class, deepLink.getClass());
        return shadowOf(deepLink).getNextStartedActivity();
    }

    @Test
    public void signedOutLinkGoesToSignInWithTheLink() {
        Intent next = open();
        assertEquals(EnrollmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LINK, next.getData());
    }

    @Test
    public void signedInLinkGoesToMainScreen() {
        ((BackbaseApplication) AppTestSupport.app()).setUserLogin(true);
        Intent next = open();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LINK, next.getData());
    }

    @Test
    public void paymentsAndProductsLinksOpenTheirTabsWhenSignedIn() {
        AppTestSupport.startSignedIn();
        assertEquals("Pay", selectedTab(showMain(open(PAYMENTS))));
        assertEquals("Accounts", selectedTab(showMain(open(PRODUCTS))));
    }

    @Test
    public void aLinkOpensItsTabAfterSignIn() {
        Activity main = AppTestSupport.startSignedIn(open(PAYMENTS));
        // on a busy machine a screen the app starts before the main one can come first: follow on to the main screen
        while (!(main instanceof MainActivity)) {
            main = AppTestSupport.followNextActivity(main);
        }
        AppTestSupport.settle(3500);
        assertEquals("Pay", selectedTab(main));
    }

    /** The main screen the link opened, once the tasks it cleared are gone and the link has been handled. */
    private static Activity showMain(Intent next) {
        Activity main = AppTestSupport.launch(next);
        AppTestSupport.clearTaskUnder(main);
        AppTestSupport.settle(3500);
        return main;
    }

    private static String selectedTab(Activity main) {
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        return String.valueOf(tabs.getMenu().findItem(tabs.getSelectedItemId()).getTitle());
    }
}
