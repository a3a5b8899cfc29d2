/*
 * Creates, changes and deletes an above/below alert and a periodical alert for the Household
 * account through the profile's notification screens. After each step it checks the result in the
 * text that ProfileTaps.bank returns for the action-recipes path. alertOf opens an alert's form by
 * tapping through the profile menu. applyAbove and the periodical test fill that form and tap
 * Apply, then settle so the request finishes before the bank is read. Each change reopens the form
 * through alertOf instead of reusing the earlier activity.
 */
package com.galdalor.model.screens.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.galdalor.model.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Balance alerts: an above/below and a periodical alert created, changed and deleted at the bank. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BalanceAlertsTest {

    /**
     * The path handed to ProfileTaps.bank; the assertions search its answer for specification ids,
     * the account id, amounts and recurrences.
     */
    private static final String RECIPES = "/api/action-service/client-api/v2/action-recipes";

    private Activity main;

    @Before
    public void setUp() {
        main = ProfileTaps.start();
    }

    @After
    public void tearDown() {
        ProfileTaps.stop();
    }

    /** Profile menu, notifications, the alert kind's row, the account: the alert's form. */
    private Activity alertOf(int kind, String account) {
        // Each tap returns the activity it opens. The account name is waited for before its row is
        // tapped and again on the form, before the form is returned.
        Activity notifications = ProfileTaps.tap(ProfileTaps.profileMenu(main), main.getString(R.string.private_banker_notifications));
        Activity accounts = ProfileTaps.tap(notifications, main.getString(kind));
        ProfileTaps.waitForText(accounts, account);
        Activity alert = ProfileTaps.tap(accounts, account);
        ProfileTaps.waitForText(alert, account);
        return alert;
    }

    /**
     * Depth-first search that returns the first EditText at or below v, or null if there is none.
     * The view found by the input's id may itself be the field or a container around it.
     */
    private static EditText field(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText f = field(((ViewGroup) v).getChildAt(i));
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private void applyAbove(String amount, boolean on) {
        Activity alert = alertOf(R.string.notifications_settings_acc_balance_below_above_title, "Household account");
        // The field fills from the right, as a till does: each key typed moves the digits one place left.
        EditText input = field(alert.findViewById(R.id.inputAboveValue));
        // Clearing first keeps an earlier value from staying in front of the new digits.
        input.setText("");
        // Typing one key at a time lets the field shift the digits as it does for a user, so
        // "200000" ends as 2000.00 and "250000" as 2500.00, the amounts the assertions expect.
        for (char key : amount.toCharArray()) {
            input.append(String.valueOf(key));
        }
        CompoundButton onOff = alert.findViewById(R.id.nlbAboveBelowSwitch);
        // performClick toggles the switch, so it is clicked only when its state differs from the
        // wanted one.
        if (onOff.isChecked() != on) {
            onOff.performClick();
        }
        ProfileTaps.png(alert, "above-below-balance-alert");
        alert.findViewById(R.id.btnApplyFilter).performClick();
        ProfileTaps.settle();
    }

    @Test
    public void aboveBelowAlertIsCreatedChangedAndDeletedAtTheBank() {
        applyAbove("200000", true);
        // Spaces are stripped so the quoted JSON pairs match however the answer is spaced.
        String recipes = ProfileTaps.bank(RECIPES).replace(" ", "");
        assertTrue(recipes, recipes.contains("\"specificationId\":\"AccountBalanceAbove\"") && recipes.contains("acc-1002")
                && recipes.contains("\"amount\":\"2000.00\""));
        applyAbove("250000", true);
        recipes = ProfileTaps.bank(RECIPES).replace(" ", "");
        assertTrue(recipes, recipes.contains("\"amount\":\"2500.00\""));
        // The switch turned off: the alert is deleted.
        applyAbove("250000", false);
        // No stripping is needed here, since only the specification id is searched for.
        recipes = ProfileTaps.bank(RECIPES);
        assertFalse(recipes, recipes.contains("AccountBalanceAbove"));
    }

    /** Taps the chooser titled {@code title}, the item at {@code index} of its list and OK. */
    private static void pick(Activity alert, int title, int index) {
        ProfileTaps.click(alert, alert.getString(title));
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item at the index is clicked with no view and the index as its id, then OK accepts
        // the choice; index 4 is the fifth item.
        list.getListView().performItemClick(null, index, index);
        list.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfileTaps.settle();
    }

    private Activity periodical() {
        return alertOf(R.string.notifications_settings_periodical_acc_balance_title, "Household account");
    }

    @Test
    public void periodicalAlertIsCreatedChangedAndDeletedAtTheBank() {
        Activity alert = periodical();
        // Clicking the switch turns the periodical alert on before daily and a time of day are
        // chosen.
        alert.findViewById(R.id.nlbPeriodicalSwitch).performClick();
        ProfileTaps.click(alert, alert.getString(R.string.periodical_account_balance_daily));
        pick(alert, R.string.periodical_account_balance_time_of_day, 4);
        ProfileTaps.png(alert, "periodical-balance-alert");
        alert.findViewById(R.id.btnApplyFilter).performClick();
        ProfileTaps.settle();
        String recipes = ProfileTaps.bank(RECIPES).replace(" ", "");
        // The regex requires eventRecurrence to be a 0, one or more digits, then 8?***. The (?s)
        // flag lets .* cross line breaks in the answer.
        assertTrue(recipes, recipes.contains("AccountBalancePeriodical") && recipes.matches("(?s).*\"eventRecurrence\":\"0\\d+8\\?\\*\\*\\*\".*"));
        // Weekly on Friday: the alert is changed.
        alert = periodical();
        ProfileTaps.click(alert, alert.getString(R.string.periodical_account_balance_weekly));
        pick(alert, R.string.periodical_account_balance_day_of_week, 4);
        ProfileTaps.png(alert, "periodical-balance-alert-weekly");
        // Apply, below the screen with the day's row shown, is reached by scrolling the form down as a user swipes.
        View apply = alert.findViewById(R.id.btnApplyFilter);
        Rect shown = new Rect();
        // Before scrolling, Apply must not be fully visible: it either has no visible rectangle or
        // one shorter than the button.
        assertFalse(apply.getGlobalVisibleRect(shown) && shown.height() == apply.getHeight());
        ((NestedScrollView) apply.getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        ProfileTaps.settle();
        ProfileTaps.png(alert, "periodical-balance-alert-scrolled");
        // After fullScroll and settle, the whole height of Apply must be visible.
        assertTrue(apply.getGlobalVisibleRect(shown) && shown.height() == apply.getHeight());
        apply.performClick();
        ProfileTaps.settle();
        recipes = ProfileTaps.bank(RECIPES).replace(" ", "");
        // The fifth item of the day-of-week chooser leaves FRI in the recurrence.
        assertTrue(recipes, recipes.contains("8?*FRI*"));
        // The switch turned off and the turning off confirmed: the alert is deleted.
        alert = periodical();
        // Clicking the switch off shows a confirmation dialog, and its positive button is pressed.
        // Apply is then tapped, and the recipe must be gone from the bank.
        alert.findViewById(R.id.nlbPeriodicalSwitch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfileTaps.settle();
        alert.findViewById(R.id.btnApplyFilter).performClick();
        ProfileTaps.settle();
        assertFalse(ProfileTaps.bank(RECIPES).contains("AccountBalancePeriodical"));
    }
}
