package com.galdalor.model.screens.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galdalor.model.R;
import com.galdalor.model.util.LanguageUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profile and settings (views.md jobs 61-70), each opened from the signed-in main screen against the bank server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private Activity main;

    @Before
    public void setUp() {
        main = GScreens.start();
    }

    @After
    public void tearDown() {
        GScreens.stop();
    }

    @Test
    public void profileMenuShowsTheAdviserFromTheBank() {
        Activity profile = GScreens.open(main, "bb.action.profile.open", null);
        String t = GScreens.texts(profile);
        assertTrue(t, t.contains("Maja Kranjc"));
        assertTrue(t, t.contains(profile.getString(R.string.private_banker_user_details)));
    }

    @Test
    public void changedEmailIsShownWhenTheDetailsOpenAgain() {
        Activity details = GScreens.open(main, "bb.event.action.profile.details.open", null);
        // The email row shows the reports address; its edit icon opens the edit screen.
        android.view.View emailRow = details.findViewById(1001);
        assertTrue(GScreens.texts(details), GScreens.texts(details).contains("ana.reports@example.com"));
        emailRow.findViewById(R.id.iconImageView).performClick();
        GScreens.settle();
        Activity edit = GScreens.next();
        ((EditText) edit.findViewById(R.id.editProfileEmail)).setText("ana.new@example.com");
        edit.findViewById(R.id.editProfileApplyButton).performClick();
        GScreens.settle();
        String t = GScreens.texts(GScreens.open(main, "bb.event.action.profile.details.open", null));
        assertTrue(t, t.contains("ana.new@example.com"));
    }

    @Test
    public void choosingEnglishSwitchesTheLanguage() {
        Activity languages = GScreens.open(main, "bb.event.select.language.open", null);
        GScreens.click(languages, LanguageUtil.getLanguageText(languages, LanguageUtil.ENGLISH));
        assertEquals(LanguageUtil.ENGLISH, LanguageUtil.getLanguage());
    }

    @Test
    public void analyticsChoiceIsKeptByTheBank() {
        Activity analytics = GScreens.open(main, "bb.action.analytics.settings.open", null);
        CompoundButton toggle = analytics.findViewById(R.id.analyticsSwitch);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        GScreens.settle();
        Activity again = GScreens.open(main, "bb.action.analytics.settings.open", null);
        assertTrue(((CompoundButton) again.findViewById(R.id.analyticsSwitch)).isChecked());
    }

    @Test
    public void privacyAndSecurityListsBlockingAndConsents() {
        Activity privacy = GScreens.open(main, "bb.action.privacyandsecurity.open", null);
        String t = GScreens.texts(privacy);
        assertTrue(t, t.contains(privacy.getString(R.string.security_block_mobile_or_online_bank)));
        assertTrue(t, t.contains(privacy.getString(R.string.privacy_gdpr_consent_management)));
        Activity biometrics = GScreens.open(main, "bb.action.biometric.settings.open", null);
        assertTrue(biometrics.findViewById(R.id.btnChangeBiometric).isShown());
    }

    @Test
    public void gdprConsentShowsAndStoresTheChoices() {
        Activity gdpr = GScreens.open(main, "bb.action.gdpr.consent.open.in.app", null);
        assertTrue(((CompoundButton) gdpr.findViewById(R.id.gdpr_information_about_services_checkbox)).isChecked());
        ((CompoundButton) gdpr.findViewById(R.id.gdpr_surveys_checkbox)).setChecked(true);
        ((CompoundButton) gdpr.findViewById(R.id.gdpr_understand_conditions_checkbox)).setChecked(true);
        gdpr.findViewById(R.id.btn_apply_gdpr_consent).performClick();
        GScreens.settle();
        Activity again = GScreens.open(main, "bb.action.gdpr.consent.open.in.app", null);
        assertTrue(((CompoundButton) again.findViewById(R.id.gdpr_surveys_checkbox)).isChecked());
        Activity policy = GScreens.open(main, "bb.action.privacy.policy.open.in.app", null);
        assertTrue(GScreens.texts(policy).contains(policy.getString(R.string.privacy_policy_info_text)));
    }

    @Test
    public void balanceAlertsListTheAccounts() throws Exception {
        Activity accounts = GScreens.open(main, "bb.action.account.balance.settings.open",
                new JSONObject().put("notificationType", "SMS"));
        String t = GScreens.texts(accounts);
        assertTrue(t, t.contains("Personal account") && t.contains("Savings account"));
    }

    @Test
    public void blockingTheOnlineBankIsKeptByTheBank() {
        Activity block = GScreens.open(main, "bb.action.block.mobile.open.in.app", null);
        CompoundButton web = block.findViewById(R.id.webSwitch);
        assertTrue(web.isChecked());
        web.performClick();
        GScreens.settle();
        Activity again = GScreens.open(main, "bb.action.block.mobile.open.in.app", null);
        assertFalse(((CompoundButton) again.findViewById(R.id.webSwitch)).isChecked());
    }

    @Test
    public void adviserDetailsShowTheBankersContacts() {
        Activity profile = GScreens.open(main, "bb.action.profile.open", null);
        profile.findViewById(R.id.privateBankerCard).performClick();
        GScreens.settle();
        String t = GScreens.texts(GScreens.next());
        assertTrue(t, t.contains("maja.kranjc@galdalor.example"));
    }

    @Test
    public void aboutAppInfoAndLicences() {
        Activity about = GScreens.open(main, "bb.action.about.application.open", null);
        assertTrue(GScreens.texts(about).contains(about.getString(R.string.about_app_app_licences)));
        GScreens.click(about, about.getString(R.string.about_app_app_licences));
        assertTrue(GScreens.next().findViewById(android.R.id.content).isShown());
    }
}
