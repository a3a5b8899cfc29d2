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
import org.robolectric.annotation.GraphicsMode;

/** Balance alerts (views.md job 67): an above/below alert created, changed and deleted at the bank. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        Activity alert = GScreens.tap(accounts, account);
        GScreens.waitForText(alert, account);
        return alert;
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
        // The field fills from the right, as a till does: each key typed moves the digits one place left.
        EditText input = field(alert.findViewById(R.id.inputAboveValue));
        input.setText("");
        for (char key : amount.toCharArray()) {
            input.append(String.valueOf(key));
        }
        CompoundButton onOff = alert.findViewById(R.id.nlbAboveBelowSwitch);
        if (onOff.isChecked() != on) {
            onOff.performClick();
        }
        alert.findViewById(R.id.btnApplyFilter).performClick();
        GScreens.settle();
    }

    @Test
    public void aboveBelowAlertIsCreatedChangedAndDeletedAtTheBank() {
        applyAbove("200000", true);
        String recipes = GScreens.bank(RECIPES).replace(" ", "");
        assertTrue(recipes, recipes.contains("\"specificationId\":\"AccountBalanceAbove\"") && recipes.contains("acc-1002")
                && recipes.contains("\"amount\":\"2000.00\""));
        applyAbove("250000", true);
        recipes = GScreens.bank(RECIPES).replace(" ", "");
        assertTrue(recipes, recipes.contains("\"amount\":\"2500.00\""));
        // The switch turned off: the alert is deleted.
        applyAbove("250000", false);
        recipes = GScreens.bank(RECIPES);
        assertFalse(recipes, recipes.contains("AccountBalanceAbove"));
    }
}
