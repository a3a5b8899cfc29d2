package com.galdalor.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Menu;

import com.galdalor.model.view.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Once signed in (activation, PIN, OTP login through SignInScreens) the launcher opens the main
 * screen with its five tabs from the model's main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartToMainTabsTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @Test
    public void signedInShowsFiveTabs() {
        Activity main = AppTestSupport.startSignedIn();
        assertEquals(MainActivity.class, main.getClass());
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).getMenu();
        assertEquals(5, tabs.size());
        assertEquals("Home", tabs.getItem(0).getTitle().toString());
        assertEquals("More", tabs.getItem(4).getTitle().toString());
    }
}
