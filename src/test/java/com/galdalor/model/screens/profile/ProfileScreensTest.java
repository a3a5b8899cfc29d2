/*
 * Walks the profile menu's pages with Robolectric taps and checks both what they show and what the
 * bank server keeps. Tests that change a setting tap it, settle, and then open the same page again
 * from the profile menu. The new state is therefore read by a freshly opened page, not by the
 * activity that made the change. privacy() and paymentBlocking() open shared paths, and
 * paymentBlocking() also waits until the bank's state has loaded. The language test changes a
 * JVM-wide static and sets it back to English before it ends.
 */
package com.galdalor.model.screens.profile;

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

    /**
     * The signed-in main activity, recreated before each test; every navigation starts from it.
     */
    private Activity main;

    @Before
    public void setUp() {
        main = ProfileTaps.start();
    }

    @After
    public void tearDown() {
        ProfileTaps.stop();
    }

    /** Profile menu, privacy and security. */
    private Activity privacy() {
        // Each call opens the profile menu anew, so callers always get a freshly opened privacy
        // page.
        return ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_privacy_and_security));
    }

    @Test
    public void profileMenuShowsTheAdviserFromTheBank() {
        Activity profile = ProfileTaps.profileMenu(main);
        String t = ProfileTaps.texts(profile);
        // The adviser's name must come from the bank's data, shown next to the localized
        // user-details entry.
        assertTrue(t, t.contains("Maja Kranjc"));
        assertTrue(t, t.contains(profile.getString(R.string.private_banker_user_details)));
    }

    @Test
    public void changedEmailIsShownWhenTheDetailsOpenAgain() {
        Activity details = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_user_details));
        // The email row shows the reports address; its edit icon opens the edit screen.
        ProfileTaps.waitForText(details, "ana.reports@example.com");
        // View id 1001 is the email row named by the comment above.
        android.view.View emailRow = details.findViewById(1001);
        emailRow.findViewById(R.id.iconImageView).performClick();
        ProfileTaps.settle();
        Activity edit = ProfileTaps.next();
        ((EditText) edit.findViewById(R.id.editProfileEmail)).setText("ana.new@example.com");
        // Here apply leads straight to reopening the details, with no PIN page in between.
        edit.findViewById(R.id.editProfileApplyButton).performClick();
        ProfileTaps.settle();
        // Opening the details afresh from the menu makes the new email come from reloaded data.
        Activity again = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_user_details));
        ProfileTaps.waitForText(again, "ana.new@example.com");
    }

    @Test
    public void choosingSlovenianInAppSettingsSwitchesTheLanguage() {
        Activity settings = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_app_settings));
        ProfileTaps.png(settings, "app-settings");
        settings.findViewById(R.id.languageLayout).performClick();
        ProfileTaps.settle();
        Activity languages = ProfileTaps.next();
        ProfileTaps.click(languages, LanguageUtil.getLanguageText(languages, LanguageUtil.SLOVENIAN));
        // Both the stored language and the main activity's resource locale must switch, so screens
        // already open follow the choice.
        assertEquals(LanguageUtil.SLOVENIAN, LanguageUtil.getLanguage());
        assertEquals(LanguageUtil.SLOVENIAN, main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The choice is kept in a static of this JVM: the next test's app starts in English again.
        LanguageUtil.setLanguage(LanguageUtil.ENGLISH);
    }

    @Test
    public void analyticsChoiceIsKeptByTheBank() {
        Activity analytics = ProfileTaps.tap(privacy(), main.getString(R.string.security_block_analytics));
        CompoundButton toggle = analytics.findViewById(R.id.analyticsSwitch);
        // The analytics switch starts off, so one tap turns it on.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        ProfileTaps.settle();
        Activity again = ProfileTaps.tap(privacy(), main.getString(R.string.security_block_analytics));
        // A freshly opened page showing the switch on means the choice was kept.
        assertTrue(((CompoundButton) again.findViewById(R.id.analyticsSwitch)).isChecked());
    }

    @Test
    public void privacyAndSecurityListsBlockingAndConsents() {
        Activity privacy = privacy();
        String t = ProfileTaps.texts(privacy);
        assertTrue(t, t.contains(privacy.getString(R.string.security_block_mobile_or_online_bank)));
        assertTrue(t, t.contains(privacy.getString(R.string.privacy_gdpr_consent_management)));
        // The change button on the biometrics page must be shown, not merely present in the
        // layout.
        Activity biometrics = ProfileTaps.tap(privacy, main.getString(R.string.biometric_settings_enable));
        assertTrue(biometrics.findViewById(R.id.btnChangeBiometric).isShown());
    }

    @Test
    public void gdprConsentShowsAndStoresTheChoices() {
        Activity gdpr = ProfileTaps.tap(privacy(), main.getString(R.string.privacy_gdpr_consent_management));
        // The services consent arrives already checked; surveys and conditions are checked before
        // apply.
        assertTrue(((CompoundButton) gdpr.findViewById(R.id.gdpr_information_about_services_checkbox)).isChecked());
        ((CompoundButton) gdpr.findViewById(R.id.gdpr_surveys_checkbox)).setChecked(true);
        ((CompoundButton) gdpr.findViewById(R.id.gdpr_understand_conditions_checkbox)).setChecked(true);
        gdpr.findViewById(R.id.btn_apply_gdpr_consent).performClick();
        ProfileTaps.settle();
        Activity again = ProfileTaps.tap(privacy(), main.getString(R.string.privacy_gdpr_consent_management));
        // The reopened page shows surveys checked, so the consent choices were stored.
        assertTrue(((CompoundButton) again.findViewById(R.id.gdpr_surveys_checkbox)).isChecked());
        Activity policy = ProfileTaps.tap(privacy(), main.getString(R.string.privacy_privacy));
        // The privacy policy entry must open a page containing the policy's info text.
        assertTrue(ProfileTaps.texts(policy).contains(policy.getString(R.string.privacy_policy_info_text)));
    }

    @Test
    public void notificationSettingsShowTheirLabelsAndListTheAccountsForAlerts() {
        Activity notifications = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_notifications));
        ProfileTaps.png(notifications, "notification-settings");
        // Each radio and switch label must equal its localized resource string, which catches
        // swapped or missing texts.
        assertEquals(main.getString(R.string.notifications_sms), ((CompoundButton) notifications.findViewById(R.id.radioSMS)).getText().toString());
        assertEquals(main.getString(R.string.notifications_push), ((CompoundButton) notifications.findViewById(R.id.radioPUSH)).getText().toString());
        assertEquals(main.getString(R.string.notifications_settings_login_title),
                ((CompoundButton) notifications.findViewById(R.id.loginToNLBKlikSwitch)).getText().toString());
        Activity accounts = ProfileTaps.tap(notifications, main.getString(R.string.notifications_settings_acc_balance_below_above_title));
        String t = ProfileTaps.texts(accounts);
        // The balance-alert page must list both accounts of the user.
        assertTrue(t, t.contains("Personal account") && t.contains("Savings account"));
    }

    @Test
    public void blockingTheOnlineBankIsKeptByTheBank() {
        Activity block = ProfileTaps.tap(privacy(), main.getString(R.string.security_block_mobile_or_online_bank));
        CompoundButton web = block.findViewById(R.id.webSwitch);
        // The switch reads checked once the bank's state has loaded; waiting for that makes the
        // tap below flip the loaded state.
        AppTestSupport.waitFor("the online bank's state from the bank", web::isChecked);
        web.performClick();
        ProfileTaps.settle();
        Activity again = ProfileTaps.tap(privacy(), main.getString(R.string.security_block_mobile_or_online_bank));
        // On a newly opened page the switch is off, so the block was kept.
        assertFalse(((CompoundButton) again.findViewById(R.id.webSwitch)).isChecked());
    }

    /** Profile menu, payments and accounts, payment blocking. */
    private Activity paymentBlocking() {
        Activity payments = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_payments_and_accounts));
        Activity blocking = ProfileTaps.tap(payments, main.getString(R.string.account_and_payments_payment_blocking));
        // The web switch reading checked marks the bank's state as loaded, so callers get a page
        // ready to tap.
        AppTestSupport.waitFor("the web payments' state from the bank", () -> ((CompoundButton) blocking.findViewById(R.id.webSwitch)).isChecked());
        return blocking;
    }

    @Test
    public void paymentBlockingOpensWithNoErrorAndShowsItWhenTheBankRefusesMobilePayments() {
        Activity blocking = paymentBlocking();
        ProfileTaps.png(blocking, "payment-blocking");
        // Before any change, the error text must be hidden.
        assertFalse(blocking.findViewById(R.id.tvErrorText).isShown());
        blocking.findViewById(R.id.mobileSwitch).performClick();
        ProfileTaps.settle();
        // The bank now refuses mobile payments: the page says so, and its mobile switch can't be turned back.
        Activity again = paymentBlocking();
        ProfileTaps.png(again, "payment-blocking-refused");
        // Both checks run on the reopened page, so they reflect the bank's new state rather than
        // the tapped page.
        assertTrue(again.findViewById(R.id.tvErrorText).isShown());
        assertFalse(again.findViewById(R.id.mobileSwitch).isEnabled());
    }

    @Test
    public void adviserDetailsShowTheBankersContacts() {
        Activity profile = ProfileTaps.profileMenu(main);
        // The adviser card is clicked by id, not found by text.
        profile.findViewById(R.id.privateBankerCard).performClick();
        ProfileTaps.settle();
        String t = ProfileTaps.texts(ProfileTaps.next());
        // The next page must show the adviser's email address from the bank.
        assertTrue(t, t.contains("maja.kranjc@galdalor.example"));
    }

    @Test
    public void aboutAppInfoAndLicences() {
        Activity about = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.about_app_title));
        assertTrue(ProfileTaps.texts(about).contains(about.getString(R.string.about_app_app_licences)));
        ProfileTaps.click(about, about.getString(R.string.about_app_app_licences));
        // The licences page counts as opened when its content view is shown.
        assertTrue(ProfileTaps.next().findViewById(android.R.id.content).isShown());
    }
}
