package com.galdalor.model.products;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;

/** Budgets (more tab -> Budgets): what the bank counts as spent in each budget's category this month. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens are drawn for their PNGs
public class BudgetsTest {

    /** More tab -> Budgets. */
    static Activity budgets() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, 4);
        AnalysisTest.tap(main, "Budgets");
        return AnalysisTest.next(main);
    }

    @Test
    public void theBudgetsShowWhatWasSpentInTheirCategoryThisMonth() {
        Activity budgets = budgets();
        AnalysisTest.see(budgets, "Groceries");
        LocalDate today = LocalDate.now();
        BigDecimal spent = BigDecimal.ZERO;
        for (String account : new String[]{"acc-1001", "acc-1002", "acc-1003", "cc-3001", "sav-2001", "loan-4001"}) {
            spent = spent.add(AnalysisTest.booked(account, "Groceries", "DBIT", today.withDayOfMonth(1), today));
        }
        BigDecimal sum = spent;
        // The Groceries tile (limit 400.00): spent, and what is left.
        AppTestSupport.waitFor("spent " + sum, () -> AnalysisTest.shows(AppTestSupport.texts(budgets), sum)
                && AnalysisTest.shows(AppTestSupport.texts(budgets), new BigDecimal("400.00").subtract(sum)));
    }

    /** The budget the bank holds for a category, or null. */
    static JsonObject budgetOf(String category) {
        JsonObject bank = AnalysisTest.bank();
        // Read under the lock the bank stand-in answers each request with, as a save may be adding a budget.
        synchronized (bank) {
            for (JsonElement b : bank.getAsJsonArray("budgets")) {
                if (category.equals(b.getAsJsonObject().get("categoryName").getAsString())) {
                    return b.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static boolean limitIs(String category, String amount) {
        JsonObject b = budgetOf(category);
        return b != null && new BigDecimal(amount).compareTo(b.getAsJsonObject("spendingLimit").get("amount").getAsBigDecimal()) == 0;
    }

    /** Types an amount into a budget form and taps Save. */
    static void save(Activity form, String amount) {
        ((EditText) form.findViewById(R.id.amount)).setText(amount);
        AppTestSupport.idle();
        SignedIn.tap(form.findViewById(R.id.btnSave));
    }

    /** A budget's tile tapped: its chooser (edit, delete). */
    static Dialog chooser(Activity budgets, String title) {
        AppTestSupport.settle(1000); // a tile takes one tap at a time (its debounce)
        AnalysisTest.tap(budgets, title);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The + icon lists only the categories without a budget; one picked opens the form, whose budget the bank
     * keeps; its tile opens the chooser, whose edit keeps a new limit and whose delete removes it at the bank.
     */
    @Test
    public void aBudgetIsCreatedEditedAndDeletedAtTheBank() {
        Activity budgets = budgets();
        String groceries = TransactionCategoryUtil.getCategory("Groceries").getTitle(budgets);
        String cash = TransactionCategoryUtil.getCategory("Cash").getTitle(budgets);
        AnalysisTest.see(budgets, groceries);
        SignedIn.tapToolbarIcon(budgets, budgets.getString(R.string.budgets_action_create_label));
        Activity categories = AnalysisTest.next(budgets);
        AnalysisTest.see(categories, cash);
        assertFalse(AppTestSupport.texts(categories).contains(groceries));
        AnalysisTest.tap(categories, cash);
        Activity form = AnalysisTest.next(categories);
        AnalysisTest.see(form, cash);
        SignedIn.png(form, "budget-form");
        save(form, "150");
        AppTestSupport.waitFor("the bank holds the budget", () -> limitIs("Cash", "150"));
        AppTestSupport.waitFor("the form closes", form::isFinishing);
        AppTestSupport.waitFor("the categories close", categories::isFinishing);
        AnalysisTest.backTo(budgets);
        AnalysisTest.see(budgets, cash);

        Dialog chooser = chooser(budgets, cash);
        SignedIn.png(budgets, "budgets");
        SignedIn.png(chooser.getWindow().getDecorView(), "budget-chooser");
        SignedIn.tap(chooser.findViewById(R.id.custom_dialog_edit));
        Activity edit = AnalysisTest.next(budgets);
        AnalysisTest.see(edit, cash);
        save(edit, "200");
        AppTestSupport.waitFor("the bank keeps the new limit", () -> limitIs("Cash", "200"));
        AppTestSupport.waitFor("the form closes", edit::isFinishing);
        AnalysisTest.backTo(budgets);

        SignedIn.tap(chooser(budgets, cash).findViewById(R.id.custom_dialog_delete));
        SignedIn.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitFor("the bank has no budget for it", () -> budgetOf("Cash") == null);
        AppTestSupport.waitFor("its tile gone", () -> !AppTestSupport.texts(budgets).contains(cash));
    }
}
