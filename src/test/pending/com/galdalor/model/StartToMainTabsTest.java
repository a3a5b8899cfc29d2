package com.galdalor.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Menu;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Once signed in the launcher opens the main screen with its five tabs from the model's main menu.
 * The sign-in itself (part D) is simulated by its outcome, the bb.event.passcode.authenticated event.
 */
@RunWith(RobolectricTestRunner.class)
public class StartToMainTabsTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @Test
    public void signedInShowsFiveTabs() {
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent()
                .setItem("bb.key.privacy.policy.value", AppTestSupport.app().getString(R.string.privacy_policy_version));
        Activity launcher = AppTestSupport.launch();
        AppTestSupport.waitFor("the server model", () -> Backbase.getInstance().getCurrentModel() != null);
        EventHelper.publish("bb.event.passcode.authenticated", "{}");
        Activity main = AppTestSupport.followNextActivity(launcher);
        assertEquals(MainActivity.class, main.getClass());
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).getMenu();
        assertEquals(5, tabs.size());
        assertEquals("Home", tabs.getItem(0).getTitle().toString());
        assertEquals("More", tabs.getItem(4).getTitle().toString());
    }
}
