/*
 * Checks start-up rules that need no server by calling the app's static helpers directly. It runs
 * under Robolectric on a plain Application, so the app's own Application class is never created.
 * Each test asserts only on return values. The language and remote-config tests also set
 * process-wide values: the stored language with the app's locale, and the remote config default
 * for the update key.
 */
package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.galdalor.android.core.networking.Cryptor;
import com.galdalor.android.core.session.BBCookieStorageManager;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.view.controller.NavigationControllerActivitiesMap;
import com.galdalor.rootcheck.RootDetector;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Collections;

/** Rules of the start that need no server: root check paths, language, forced update, navigation map, config decryption. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRulesTest {

    @Test
    public void suBinaryIsLookedForInAndroidPathsOnly() {
        // The host running the tests has no /system, /su or /data/local su binary: the device passes.
        assertFalse(RootDetector.checkSuPath("su"));
    }

    @Test
    public void languageIsKeptAndApplied() {
        // A fresh test app has no stored choice, and after setLanguageOnInit the language read
        // back is English.
        Application app = AppTestSupport.app();
        LanguageUtil.setLanguageOnInit(app);
        assertEquals("en", LanguageUtil.getLanguage());
        // setLanguage both keeps the code and applies it: the next checks read it back and find it
        // as the first locale of the app's resource configuration.
        LanguageUtil.setLanguage("sl");
        assertEquals("sl", LanguageUtil.getLanguage());
        assertEquals("sl", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Slovenščina", LanguageUtil.getLanguageText(app));
    }

    @Test
    public void updateIsForcedBelowTheRemoteMinimumVersion() {
        // Only defaults are set, so shouldUpdate reads minimum_version from the JSON under
        // android_version_update. 999999 lies above the app's version, so an update is forced. The
        // second call replaces that default with 0, which the app's version is not below.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("android_version_update", "{\"minimum_version\": 999999}"));
        assertTrue(ForceUpdateManager.shouldUpdate(AppTestSupport.app()));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("android_version_update", "{\"minimum_version\": 0}"));
        assertFalse(ForceUpdateManager.shouldUpdate(AppTestSupport.app()));
    }

    @Test
    public void navigationEventsPickTheirActivity() {
        assertEquals("com.galdalor.model.view.widget.profile.ProfileActivity",
                NavigationControllerActivitiesMap.getActivityDescriptorForEvent("bb.action.profile.open").getActivityCanonicalName());
        // The extras come from the descriptor, not the event: even with a null event, the amount
        // filter still gets filterType AMOUNT.
        assertEquals("AMOUNT", NavigationControllerActivitiesMap.getActivityDescriptorForEvent("bb.action.filter.details.amount")
                .createExtrasFromNavigationEvent(null).getString("filterType"));
        // An event with no entry gives null rather than the default descriptor, which is fetched
        // on its own.
        assertNull(NavigationControllerActivitiesMap.getActivityDescriptorForEvent("bb.action.home.open"));
        assertEquals("com.galdalor.model.view.activity.GenericActivity",
                NavigationControllerActivitiesMap.getDefaultActivityDescriptor().getActivityCanonicalName());
    }

    @Test
    public void plainConfigurationIsNotTakenForEncrypted() {
        try {
            // Plain JSON bytes are not ciphertext that Cryptor accepts, so decrypt must throw
            // GeneralSecurityException; a normal return reaches fail.
            new Cryptor().decrypt("{\"experienceConfiguration\":{}}".getBytes(StandardCharsets.UTF_8));
            fail("a plain configuration was decrypted");
        } catch (GeneralSecurityException expected) {
            // BBConfigurationManager then reads it as it is, unless decryption is enforced
        }
    }

    /**
     * The value must run from after the whole name SESSION up to the next semicolon, keeping its
     * trailing padding. The earlier OLD_SESSION cookie and the Path attribute are passed over.
     */
    @Test
    public void sessionCookieValueIsTakenWhole() {
        // a padded session token, after another cookie whose name holds the session cookie's name
        assertEquals("YWJjZA==", BBCookieStorageManager.findCookieValue("SESSION",
                Collections.singletonList("OLD_SESSION=1; SESSION=YWJjZA==; Path=/")));
    }
}
