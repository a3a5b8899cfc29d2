package com.galdalor.model.screens.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.util.LanguageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Profile and settings, each reached by taps from the profile menu against the bank server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Profile menu, privacy and security. */
    private Activity privacy() {
        return GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_privacy_and_security));
    }

    @Test
    public void profileMenuShowsTheAdviserFromTheBank() {
        Activity profile = GScreens.profileMenu(main);
        String t = GScreens.texts(profile);
        assertTrue(t, t.contains("Maja Kranjc"));
        assertTrue(t, t.contains(profile.getString(R.string.private_banker_user_details)));
    }

    @Test
    public void changedEmailIsShownWhenTheDetailsOpenAgain() {
        Activity details = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_user_details));
        // The email row shows the reports address; its edit icon opens the edit screen.
        GScreens.waitForText(details, "ana.reports@example.com");
        android.view.View emailRow = details.findViewById(1001);
        emailRow.findViewById(R.id.iconImageView).performClick();
        GScreens.settle();
        Activity edit = GScreens.next();
        ((EditText) edit.findViewById(R.id.editProfileEmail)).setText("ana.new@example.com");
        edit.findViewById(R.id.editProfileApplyButton).performClick();
        GScreens.settle();
        Activity again = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_user_details));
        GScreens.waitForText(again, "ana.new@example.com");
    }

    @Test
    public void choosingSlovenianInAppSettingsSwitchesTheLanguage() {
        Activity settings = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_app_settings));
        GScreens.png(settings, "app-settings");
        settings.findViewById(R.id.languageLayout).performClick();
        GScreens.settle();
        Activity languages = GScreens.next();
        GScreens.click(languages, LanguageUtil.getLanguageText(languages, LanguageUtil.SLOVENIAN));
        assertEquals(LanguageUtil.SLOVENIAN, LanguageUtil.getLanguage());
        assertEquals(LanguageUtil.SLOVENIAN, main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The choice is kept in a static of this JVM: the next test's app starts in English again.
        LanguageUtil.setLanguage(LanguageUtil.ENGLISH);
    }

    @Test
    public void analyticsChoiceIsKeptByTheBank() {
        Activity analytics = GScreens.tap(privacy(), main.getString(R.string.security_block_analytics));
        CompoundButton toggle = analytics.findViewById(R.id.analyticsSwitch);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        GScreens.settle();
        Activity again = GScreens.tap(privacy(), main.getString(R.string.security_block_analytics));
        assertTrue(((CompoundButton) again.findViewById(R.id.analyticsSwitch)).isChecked());
    }

    @Test
    public void privacyAndSecurityListsBlockingAndConsents() {
        Activity privacy = privacy();
        String t = GScreens.texts(privacy);
        assertTrue(t, t.contains(privacy.getString(R.string.security_block_mobile_or_online_bank)));
        assertTrue(t, t.contains(privacy.getString(R.string.privacy_gdpr_consent_management)));
        Activity biometrics = GScreens.tap(privacy, main.getString(R.string.biometric_settings_enable));
        assertTrue(biometrics.findViewById(R.id.btnChangeBiometric).isShown());
    }

    @Test
    public void gdprConsentShowsAndStoresTheChoices() {
        Activity gdpr = GScreens.tap(privacy(), main.getString(R.string.privacy_gdpr_consent_management));
        assertTrue(((CompoundButton) gdpr.findViewById(R.id.gdpr_information_about_services_checkbox)).isChecked());
        ((CompoundButton) gdpr.findViewById(R.id.gdpr_surveys_checkbox)).setChecked(true);
        ((CompoundButton) gdpr.findViewById(R.id.gdpr_understand_conditions_checkbox)).setChecked(true);
        gdpr.findViewById(R.id.btn_apply_gdpr_consent).performClick();
        GScreens.settle();
        Activity again = GScreens.tap(privacy(), main.getString(R.string.privacy_gdpr_consent_management));
        assertTrue(((CompoundButton) again.findViewById(R.id.gdpr_surveys_checkbox)).isChecked());
        Activity policy = GScreens.tap(privacy(), main.getString(R.string.privacy_privacy));
        assertTrue(GScreens.texts(policy).contains(policy.getString(R.string.privacy_policy_info_text)));
    }

    @Test
    public void notificationSettingsShowTheirLabelsAndListTheAccountsForAlerts() {
        Activity notifications = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_notifications));
        GScreens.png(notifications, "notification-settings");
        assertEquals(main.getString(R.string.notifications_sms), ((CompoundButton) notifications.findViewById(R.id.radioSMS)).getText().toString());
        assertEquals(main.getString(R.string.notifications_push), ((CompoundButton) notifications.findViewById(R.id.radioPUSH)).getText().toString());
        assertEquals(main.getString(R.string.notifications_settings_login_title),
                ((CompoundButton) notifications.findViewById(R.id.loginToNLBKlikSwitch)).getText().toString());
        Activity accounts = GScreens.tap(notifications, main.getString(R.string.notifications_settings_acc_balance_below_above_title));
        String t = GScreens.texts(accounts);
        assertTrue(t, t.contains("Personal account") && t.contains("Savings account"));
    }

    @Test
    public void blockingTheOnlineBankIsKeptByTheBank() {
        Activity block = GScreens.tap(privacy(), main.getString(R.string.security_block_mobile_or_online_bank));
        CompoundButton web = block.findViewById(R.id.webSwitch);
        AppTestSupport.waitFor("the online bank's state from the bank", web::isChecked);
        web.performClick();
        GScreens.settle();
        Activity again = GScreens.tap(privacy(), main.getString(R.string.security_block_mobile_or_online_bank));
        assertFalse(((CompoundButton) again.findViewById(R.id.webSwitch)).isChecked());
    }

    /** Profile menu, payments and accounts, payment blocking. */
    private Activity paymentBlocking() {
        Activity payments = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_payments_and_accounts));
        Activity blocking = GScreens.tap(payments, main.getString(R.string.account_and_payments_payment_blocking));
        AppTestSupport.waitFor("the web payments' state from the bank", () -> ((CompoundButton) blocking.findViewById(R.id.webSwitch)).isChecked());
        return blocking;
    }

    @Test
    public void paymentBlockingOpensWithNoErrorAndShowsItWhenTheBankRefusesMobilePayments() {
        Activity blocking = paymentBlocking();
        GScreens.png(blocking, "payment-blocking");
        assertFalse(blocking.findViewById(R.id.tvErrorText).isShown());
        blocking.findViewById(R.id.mobileSwitch).performClick();
        GScreens.settle();
        // The bank now refuses mobile payments: the page says so, and its mobile switch can't be turned back.
        Activity again = paymentBlocking();
        GScreens.png(again, "payment-blocking-refused");
        assertTrue(again.findViewById(R.id.tvErrorText).isShown());
        assertFalse(again.findViewById(R.id.mobileSwitch).isEnabled());
    }

    @Test
    public void adviserDetailsShowTheBankersContacts() {
        Activity profile = GScreens.profileMenu(main);
        profile.findViewById(R.id.privateBankerCard).performClick();
        GScreens.settle();
        String t = GScreens.texts(GScreens.next());
        assertTrue(t, t.contains("maja.kranjc@galdalor.example"));
    }

    @Test
    public void aboutAppInfoAndLicences() {
        Activity about = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.about_app_title));
        assertTrue(GScreens.texts(about).contains(about.getString(R.string.about_app_app_licences)));
        GScreens.click(about, about.getString(R.string.about_app_app_licences));
        assertTrue(GScreens.next().findViewById(android.R.id.content).isShown());
    }
}
