/*
 * Covers profile edits that the bank stores only after the user enters the token's PIN: email,
 * mobile phone, home phone and postal address. Each edit opens the profile menu, then the user
 * details and the row's edit icon. It then types into the edit page and applies, which leads to
 * the PIN page. From there the test enters either the right PIN and confirms the token's sheet on
 * the edit page, or a wrong PIN and waits for the error dialog. The bank's profile is read to see
 * whether the change landed. The fields details and edit carry activities between helpers, so
 * edit() must run before type(), apply() and confirm().
 */
package com.galdalor.model.screens.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A profile change the bank holds until the user confirms it with the token's PIN. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileEditPinTest {

    /**
     * Bank path read to check whether a profile change has been stored.
     */
    private static final String PROFILE = "/api/user-manager/client-api/v2/users/me/profile";

    private Activity main;
    /**
     * The user-details page, null until the first edit(); later edits in the same test reuse it.
     */
    private Activity details;
    /**
     * The edit page opened by the latest edit(); type(), apply() and confirm() use its views.
     */
    private Activity edit;

    @BeforeClass
    public static void ownSeed() {
        // Runs once before any test starts the app, passing the false and the true form of the
        // scaProfileEdits entry to the seed.
        ProfileTaps.seed("\"scaProfileEdits\": false", "\"scaProfileEdits\": true");
    }

    @Before
    public void setUp() {
        main = ProfileTaps.start();
    }

    @After
    public void tearDown() {
        ProfileTaps.stop();
    }

    /** Profile menu, the user's details (opened once, then back in front), the row's edit icon: the edit page. */
    private void edit(int row) {
        // The first call opens the details from the profile menu and waits for the data to load.
        // Later calls bring the same details activity back to the front instead of opening
        // another.
        if (details == null) {
            details = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_user_details));
            ProfileTaps.waitForText(details, "ana.reports@example.com");
        } else {
            AppTestSupport.toForeground(details);
        }
        // Every row has an edit icon with the same id, so the lookup is scoped to the row first.
        details.findViewById(row).findViewById(R.id.iconImageView).performClick();
        ProfileTaps.settle();
        edit = ProfileTaps.next();
    }

    private void type(int field, String text) {
        ((EditText) edit.findViewById(field)).setText(text);
    }

    /** The edit page's apply: the PIN page. */
    private Activity apply() {
        edit.findViewById(R.id.editProfileApplyButton).performClick();
        ProfileTaps.settle();
        Activity pin = ProfileTaps.next();
        // The PIN field may appear after the activity starts, so waiting avoids finding null.
        AppTestSupport.waitFor("the PIN field", () -> pin.findViewById(R.id.textInputEditText) != null);
        return pin;
    }

    private Activity changeEmail(String email) {
        // Row 1001 is the row whose edit page has the email field.
        edit(1001);
        type(R.id.editProfileEmail, email);
        return apply();
    }

    /** The right PIN, and the token's confirmation sheet confirmed. */
    private void confirm(Activity pin) {
        ((EditText) pin.findViewById(R.id.textInputEditText)).setText("1357");
        // The confirm button belongs to the edit page, not the PIN page; it gets its listener only
        // once the token's sheet is ready, hence the wait.
        View confirm = edit.findViewById(R.id.confirmButton);
        AppTestSupport.waitFor("the token's confirmation sheet", confirm::hasOnClickListeners);
        confirm.performClick();
        ProfileTaps.settle();
    }

    @Test
    public void emailChangeConfirmedWithThePinLandsAtTheBank() {
        Activity pin = changeEmail("ana.new@example.com");
        ProfileTaps.png(pin, "profile-edit-pin");
        java.util.List<String> shown = AppTestSupport.texts(pin);
        // Counting the forgot-PIN text requires exactly one occurrence: neither missing nor shown
        // twice.
        assertTrue(shown.toString(), shown.contains(pin.getString(R.string.edit_profile_confirmation_biometric_title))
                && java.util.Collections.frequency(shown, pin.getString(R.string.passcode_forgot)) == 1);
        // Before any PIN is entered, the bank must not yet hold the new email.
        assertFalse(ProfileTaps.bank(PROFILE).contains("ana.new@example.com"));
        ((EditText) pin.findViewById(R.id.textInputEditText)).setText("1357");
        // The PIN page goes back; the edit page's sheet shows what the token signs, and the user confirms it.
        View confirm = edit.findViewById(R.id.confirmButton);
        AppTestSupport.waitFor("the token's confirmation sheet", confirm::hasOnClickListeners);
        ProfileTaps.png(edit, "profile-edit-confirm");
        confirm.performClick();
        ProfileTaps.settle();
        // Only after the sheet is confirmed does the bank hold the new email.
        assertTrue(ProfileTaps.bank(PROFILE), ProfileTaps.bank(PROFILE).contains("ana.new@example.com"));
    }

    @Test
    public void wrongPinShowsTheAttemptsLeft() {
        Activity pin = changeEmail("ana.new@example.com");
        ((EditText) pin.findViewById(R.id.textInputEditText)).setText("2468");
        // The PIN page closes and the edit page comes back to the front.
        AppTestSupport.toForeground(edit);
        // A wrong PIN must bring up a showing dialog whose window contains the 401 error title.
        String title = edit.getString(R.string.passcode_alert_error_401_title);
        AppTestSupport.waitFor("the wrong-PIN message", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppTestSupport.findShown(d.getWindow().getDecorView(), title) != null;
        });
        ProfileTaps.png(edit, "profile-edit-wrong-pin");
        // The rejected PIN leaves the bank's email unchanged.
        assertFalse(ProfileTaps.bank(PROFILE).contains("ana.new@example.com"));
    }

    @Test
    public void gsmPhoneAndPostalAddressChangesConfirmedWithThePinLandAtTheBank() {
        edit(1002);
        type(R.id.editProfileGsm, "+38641999888");
        ProfileTaps.png(edit, "profile-edit-gsm");
        // Each change is confirmed before the next row is edited, so three PIN rounds run over the
        // one details page.
        confirm(apply());
        edit(1003);
        type(R.id.editProfileHomePhone, "+38615550000");
        ProfileTaps.png(edit, "profile-edit-phone");
        confirm(apply());
        edit(1004);
        type(R.id.editProfileStreet, "Trubarjeva cesta");
        type(R.id.editProfileStreetNumber, "7");
        ProfileTaps.png(edit, "profile-edit-address");
        confirm(apply());
        String profile = ProfileTaps.bank(PROFILE);
        assertTrue(profile, profile.contains("+38641999888") && profile.contains("+38615550000") && profile.contains("Trubarjeva cesta"));
    }
}
