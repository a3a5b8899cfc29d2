package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.model.view.activity.PrivacyPolicyOnBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start: the launcher loads the local and the server model, then privacy onboarding (first run) or the welcome page. */
@RunWith(RobolectricTestRunner.class)
public class StartToWelcomeTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @Test
    public void firstRunShowsPrivacyOnboarding() {
        Activity launcher = AppTestSupport.launch();
        assertEquals(EnrollmentActivity.class, launcher.getClass());
        Activity next = AppTestSupport.followNextActivity(launcher);
        assertEquals(PrivacyPolicyOnBoardActivity.class, next.getClass());
        assertNotNull(Backbase.getInstance().getCurrentModel().getItemById("privacy-policy-onboarding"));
    }

    @Test
    public void acceptedPolicyShowsWelcomePage() {
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent()
                .setItem("bb.key.privacy.policy.value", AppTestSupport.app().getString(R.string.privacy_policy_version));
        EnrollmentActivity launcher = (EnrollmentActivity) AppTestSupport.launch();
        AppTestSupport.waitFor("the welcome page", () ->
                launcher.getSupportFragmentManager().findFragmentByTag("welcome") != null);
    }
}
