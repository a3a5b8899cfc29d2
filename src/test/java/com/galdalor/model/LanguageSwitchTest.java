/*
 * Switches the enrolment screen's language with its icon and checks that the screen opened
 * afterwards shows Slovenian texts and resolves Slovenian resources. The test first stores an
 * accepted privacy-policy version so the launch lands on the welcome page. It then waits through
 * welcomePage until the welcome fragment and the icon are shown, clicks the icon, checks the next
 * enrolment activity and writes a PNG of it.
 */
package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.view.activity.EnrollmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/** The language icon of the enrolment screen switches the app from English to Slovenian. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageSwitchTest {

    @Test
    public void languageIconOnTheWelcomePageSwitchesToSlovenian() throws Exception {
        AppTestSupport.start();
        // A user who has accepted the privacy policy on the first run (StartToWelcomeTest shows that screen).
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent()
                .setItem("bb.key.privacy.policy.value", AppTestSupport.app().getString(R.string.privacy_policy_version));
        EnrollmentActivity english = welcomePage(AppTestSupport.launch());
        assertTrue(AppTestSupport.texts(english).toString(), AppTestSupport.texts(english).contains("Need help?"));

        english.findViewById(R.id.imgLanguage).performClick();

        // The click opens a new enrolment activity; the English one is passed so that the activity
        // it started is the one followed.
        EnrollmentActivity slovenian = welcomePage(AppTestSupport.followNextActivity(english));
        List<String> texts = AppTestSupport.texts(slovenian);
        assertTrue(texts.toString(), texts.containsAll(List.of("Aktiviraj", "Potrebujete pomoč?")));
        // This is read through the new activity's resources, so it shows the locale reaching
        // string lookup, not only the views already drawn.
        assertEquals("Mobilna banka", slovenian.getString(R.string.app_name));
        StartApp.writePng(slovenian.getWindow().getDecorView(), new File("target/welcome-slovenian.png"));
    }

    /** Waits for the welcome page and its language icon, as the user sees them. */
    private static EnrollmentActivity welcomePage(Activity activity) {
        EnrollmentActivity enrol = (EnrollmentActivity) activity;
        AppTestSupport.waitFor("the welcome page and its language icon", () -> {
            View icon = enrol.findViewById(R.id.imgLanguage);
            // isShown needs the icon and all its ancestors to be visible, so an icon that exists
            // but is hidden keeps the wait going.
            return enrol.getSupportFragmentManager().findFragmentByTag("welcome") != null && icon != null && icon.isShown();
        });
        return enrol;
    }
}
