package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galdalor.model.view.activity.DeepLinkActivity;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.model.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** backbase:// links open through DeepLinkActivity: to sign-in first when signed out, else to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static final Uri LINK = Uri.parse("backbase://dashboard");

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    private Intent open() {
        Intent view = new Intent(Intent.ACTION_VIEW, LINK).setPackage(AppTestSupport.app().getPackageName());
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
}
