package com.galdalor.model.screens.g;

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

/** A profile change the bank holds until the user confirms it with the token's PIN (views.md job 62). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileEditPinTest {

    private static final String PROFILE = "/api/user-manager/client-api/v2/users/me/profile";

    private Activity main;
    private Activity edit;

    @BeforeClass
    public static void ownSeed() {
        GScreens.seed("\"scaProfileEdits\": false", "\"scaProfileEdits\": true");
    }

    @Before
    public void setUp() {
        main = GScreens.start();
    }

    @After
    public void tearDown() {
        GScreens.stop();
    }

    /** Profile menu, the user's details, the e-mail row's edit icon, the new address applied: the PIN page. */
    private Activity changeEmail(String email) {
        Activity details = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_user_details));
        GScreens.waitForText(details, "ana.reports@example.com");
        details.findViewById(1001).findViewById(R.id.iconImageView).performClick();
        GScreens.settle();
        edit = GScreens.next();
        ((EditText) edit.findViewById(R.id.editProfileEmail)).setText(email);
        edit.findViewById(R.id.editProfileApplyButton).performClick();
        GScreens.settle();
        Activity pin = GScreens.next();
        AppTestSupport.waitFor("the PIN field", () -> pin.findViewById(R.id.textInputEditText) != null);
        return pin;
    }

    @Test
    public void emailChangeConfirmedWithThePinLandsAtTheBank() {
        Activity pin = changeEmail("ana.new@example.com");
        GScreens.png(pin, "profile-edit-pin");
        assertFalse(GScreens.bank(PROFILE).contains("ana.new@example.com"));
        ((EditText) pin.findViewById(R.id.textInputEditText)).setText("1357");
        // The PIN page goes back; the edit page's sheet shows what the token signs, and the user confirms it.
        View confirm = edit.findViewById(R.id.confirmButton);
        AppTestSupport.waitFor("the token's confirmation sheet", confirm::hasOnClickListeners);
        GScreens.png(edit, "profile-edit-confirm");
        confirm.performClick();
        GScreens.settle();
        assertTrue(GScreens.bank(PROFILE), GScreens.bank(PROFILE).contains("ana.new@example.com"));
    }

    @Test
    public void wrongPinShowsTheAttemptsLeft() {
        Activity pin = changeEmail("ana.new@example.com");
        ((EditText) pin.findViewById(R.id.textInputEditText)).setText("2468");
        // The PIN page closes and the edit page comes back to the front.
        AppTestSupport.toForeground(edit);
        String title = edit.getString(R.string.passcode_alert_error_401_title);
        AppTestSupport.waitFor("the wrong-PIN message", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppTestSupport.findShown(d.getWindow().getDecorView(), title) != null;
        });
        GScreens.png(edit, "profile-edit-wrong-pin");
        assertFalse(GScreens.bank(PROFILE).contains("ana.new@example.com"));
    }
}
