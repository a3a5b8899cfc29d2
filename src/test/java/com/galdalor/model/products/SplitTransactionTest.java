/*
 * Robolectric test of splitting a transaction. It opens a transaction, chooses Split transaction,
 * adds two categories from the category screen, types an amount into each row and saves. It then
 * polls the bank's stored transaction until its split matches. The helper option runs a toolbar
 * item by title, type fills a category's row, and bankSplit reads the split back. Rows must be
 * laid out before type can find them.
 */
package com.galdalor.model.products;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** A transaction's category menu -> Split transaction -> "+" -> categories -> amounts -> saved at the bank. */
@RunWith(RobolectricTestRunner.class)
public class SplitTransactionTest {

    /** Taps the toolbar's options item with a title. */
    static void option(Activity a, String title) {
        // Lets pending looper work finish before the toolbar menu is read.
        AppTestSupport.idle();
        Toolbar bar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            // String.valueOf turns a null title into "null" instead of throwing.
            if (title.contentEquals(String.valueOf(item.getTitle()))) {
                ((MenuItemImpl) item).invoke();
                AppTestSupport.idle();
                return;
            }
        }
        // Reached when no item has the title, an empty menu included.
        throw new AssertionError("no option " + title);
    }

    /** Types an amount into the split row of a category, as the user does (the row takes edits while focused). */
    static void type(RecyclerView rows, String category, String amount) {
        // Only laid-out child views are searched, so a row scrolled out of layout is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each row is assumed to hold the category name view; the cast fails otherwise.
            if (category.contentEquals(((TextView) row.findViewById(R.id.splitCategoryIconName)).getText())) {
                InputFieldAmount field = row.findViewById(R.id.splitCategoryInputField);
                // Focus comes first because the row takes edits only while focused.
                TransactionToolsTest.find(field, EditText.class).requestFocus();
                field.setAmount(new BigDecimal(amount));
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no split row " + category);
    }

    /** The split the bank holds for a transaction: category -> amount. */
    static Map<String, BigDecimal> bankSplit(String id) {
        Map<String, BigDecimal> split = new HashMap<>();
        JsonObject additions = TransactionToolsTest.tx(id).getAsJsonObject("additions");
        // With no additions or no splits entry the result is an empty map.
        if (additions != null && additions.has("splits")) {
            // The splits are a JSON array stored as a string inside additions, so it is parsed a
            // second time.
            for (JsonElement e : JsonParser.parseString(additions.get("splits").getAsString()).getAsJsonArray()) {
                // setScale(2) lets equals, which compares scale too, match the expected values:
                // 1000 becomes 1000.00. A repeated category keeps its last amount.
                split.put(e.getAsJsonObject().get("category").getAsString(), e.getAsJsonObject().get("amount").getAsBigDecimal().setScale(2));
            }
        }
        return split;
    }

    @Test
    public void aSalarySplitInTwoCategoriesIsBookedWithTheBank() {
        Activity detail = TransactionToolsTest.detail("Acme d.o.o.");
        detail.findViewById(R.id.categorySelector).performClick();
        TransactionToolsTest.choose("Split transaction");
        Activity split = AnalysisTest.next(detail);
        // The transaction's amount, 1.850,00 in the app's format, is what the two parts below add
        // up to: 1000 + 850.
        AnalysisTest.see(split, "1.850,00");
        option(split, "Add category");
        Activity categories = AnalysisTest.next(split);
        AppTestSupport.settle(1000);
        AnalysisTest.tap(categories, "Education");
        AppTestSupport.settle(600); // a second tap, past the rows' double-tap guard
        AnalysisTest.tap(categories, "Cash");
        categories.findViewById(R.id.btnApplyFilter).performClick();
        AppTestSupport.waitFor("back on the split", categories::isFinishing);
        AnalysisTest.backTo(split);
        RecyclerView rows = split.findViewById(R.id.widgetListView);
        // Both the adapter count and the laid-out children must be 2, since type searches only
        // laid-out rows.
        AppTestSupport.waitFor("two rows", () -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        type(rows, "Education", "1000");
        type(rows, "Cash", "850");
        split.findViewById(R.id.btnApplyFilter).performClick();
        // The bank holds the split: both categories with the amounts entered.
        Map<String, BigDecimal> expected = new HashMap<>();
        expected.put("Education", new BigDecimal("1000.00"));
        expected.put("Cash", new BigDecimal("850.00"));
        // Saving completes later, so the bank's record is polled until its split equals the
        // expected map.
        AppTestSupport.waitFor("the split booked", () -> expected.equals(bankSplit("tx-001")));
    }
}
