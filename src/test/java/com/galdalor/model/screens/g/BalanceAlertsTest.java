package com.galdalor.model.screens.g;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galdalor.model.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Balance alerts (views.md job 67): an above/below alert created, changed and deleted at the bank. */
@RunWith(RobolectricTestRunner.class)
public class BalanceAlertsTest {

    private static final String RECIPES = "/api/action-service/client-api/v2/action-recipes";

    private Activity main;

    @Before
    public void setUp() {
        main = GScreens.start();
    }

    @After
    public void tearDown() {
        GScreens.stop();
    }

    /** Profile menu, notifications, the alert kind's row, the account: the alert's form. */
    private Activity alertOf(int kind, String account) {
        Activity notifications = GScreens.tap(GScreens.profileMenu(main), main.getString(R.string.private_banker_notifications));
        Activity accounts = GScreens.tap(notifications, main.getString(kind));
        GScreens.waitForText(accounts, account);
        return GScreens.tap(accounts, account);
    }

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
        field(alert.findViewById(R.id.inputAboveValue)).setText(amount);
        CompoundButton onOff = alert.findViewById(R.id.nlbAboveBelowSwitch);
        if (onOff.isChecked() != on) {
            onOff.performClick();
        }
        alert.findViewById(R.id.btnApplyFilter).performClick();
        GScreens.settle();
    }

    @Test
    public void aboveBelowAlertIsCreatedChangedAndDeletedAtTheBank() {
        applyAbove("2000", true);
        String recipes = GScreens.bank(RECIPES).replace(" ", "");
        assertTrue(recipes, recipes.contains("\"specificationId\":\"AccountBalanceAbove\"") && recipes.contains("acc-1002"));
        applyAbove("2500", true);
        recipes = GScreens.bank(RECIPES).replace(" ", "");
        assertTrue(recipes, recipes.contains("\"amount\":\"2500.00\""));
        // The switch turned off: the alert is deleted.
        applyAbove("2500", false);
        recipes = GScreens.bank(RECIPES);
        assertFalse(recipes, recipes.contains("AccountBalanceAbove"));
    }
}
