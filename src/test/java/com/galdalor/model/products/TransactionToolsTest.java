/*
 * Robolectric tests that walk from the signed-in main screen to an account's transactions and then
 * into one transaction's detail, its category and tag pickers, the tag overview and the amount
 * filter. Results are checked both on screen and in the bank's own JSON state. transactions()
 * opens the accounts tab and taps an account, and detail() builds on it by tapping a counterparty.
 * Each returns the activity the tap started, so a test keeps a reference to every screen it passed
 * through. choose() and find() search the latest popup and a view tree, and tx() reads one bank
 * transaction by id.
 */
package com.galdalor.model.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * A transaction's detail (category, tags, tag overview) and the list's filters, from an
 * account's transactions on the accounts tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionToolsTest {

    /** The accounts tab -> the account's transactions. */
    static Activity transactions(String account) {
        // The accounts tab has to be open before the account's row can be tapped on the main
        // screen.
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        AnalysisTest.tap(main, account);
        // The tap starts the transactions screen from main, and next() hands back that started
        // activity.
        return AnalysisTest.next(main);
    }

    /** ... -> the detail of the transaction with a counterparty. */
    static Activity detail(String counterparty) {
        // Always starts from "Personal account", so the counterparty must be a row in that
        // account's list.
        Activity list = transactions("Personal account");
        AnalysisTest.tap(list, counterparty);
        return AnalysisTest.next(list);
    }

    /** Picks an item of the popup menu shown last. */
    static void choose(String title) {
        // Idling first lets the popup opened by the preceding click appear before the latest popup
        // window is read.
        AppTestSupport.idle();
        // The menu's items are the adapter items of the first ListView found depth-first in the
        // popup's content view.
        ListView items = find(Shadows.shadowOf(AppTestSupport.app()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Titles are compared exactly and the first match wins, so with duplicate titles the
            // earliest item is picked.
            if (title.equals(String.valueOf(((MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                // Position and id are both the index, and no row view is passed; idling afterwards
                // lets the chosen action run before the caller continues.
                items.performItemClick(null, i, i);
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first and pre-order: the root is tested before its children, children in order, and
     * the first match is returned, or null when the tree has none.
     */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The ViewGroup test sits in the loop condition, so a leaf view runs zero iterations and
        // falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A transaction as the bank holds it. */
    static JsonObject tx(String id) {
        // Reads the bank's current state on every call, so a caller polling inside waitFor sees
        // later bookings.
        for (JsonElement t : AnalysisTest.bank().getAsJsonArray("transactions")) {
            if (id.equals(t.getAsJsonObject().get("id").getAsString())) {
                return t.getAsJsonObject();
            }
        }
        // An unknown id fails the test with that id as the message.
        throw new AssertionError(id);
    }

    @Test
    public void theDetailShowsTheTransactionAsBooked() {
        Activity detail = detail("Acme d.o.o.");
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Transaction details", "1.850,00", "Salary", "SI56020001234567859")));
    }

    @Test
    public void aNewCategoryIsBookedWithTheBankAndShown() {
        Activity detail = detail("Acme d.o.o.");
        // The category selector opens a popup, and choosing "Change category" starts the category
        // list from the detail screen.
        detail.findViewById(R.id.categorySelector).performClick();
        choose("Change category");
        Activity categories = AnalysisTest.next(detail);
        // Lets the category list load before a row is tapped.
        AppTestSupport.settle(1000);
        AnalysisTest.tap(categories, "Groceries");
        // Polls the bank's tx-001 until its category field reads the chosen value, then expects
        // the same detail activity to show it.
        AppTestSupport.waitFor("the category booked", () -> "Groceries".equals(tx("tx-001").get("category").getAsString()));
        AnalysisTest.see(detail, "Groceries");
    }

    @Test
    public void aTagIsAddedWithTheBankAndShown() {
        Activity detail = detail("Acme d.o.o.");
        detail.findViewById(R.id.tvAddTag).performClick();
        Activity tags = AnalysisTest.next(detail);
        AppTestSupport.settle(1000);
        // The tag picker shows each tag's use count; the seeded tag is expected at two uses.
        AnalysisTest.see(tags, "2 uses");
        AnalysisTest.tap(tags, "#holiday");
        // Matches the tag anywhere in the record's JSON text, not in one named field.
        AppTestSupport.waitFor("the tag booked", () -> tx("tx-001").toString().contains("holiday"));
        // Returns from the tag picker to the detail screen, where the new tag can be tapped to
        // open its overview.
        tags.onBackPressed();
        AnalysisTest.tap(detail, "#holiday");
        // The tag's overview lists the bank's transactions with that tag.
        Activity overview = AnalysisTest.next(detail);
        AnalysisTest.see(overview, "Acme d.o.o.");
        // Nets every bank transaction whose JSON mentions the tag: a DBIT is negated and any other
        // indicator is added as is. For example, a credit of 1850.00 plus a debit of 50.00 gives
        // 1800.00.
        BigDecimal net = BigDecimal.ZERO;
        for (JsonElement t : AnalysisTest.bank().getAsJsonArray("transactions")) {
            if (t.toString().contains("holiday")) {
                BigDecimal a = t.getAsJsonObject().getAsJsonObject("transactionAmountCurrency").get("amount").getAsBigDecimal();
                net = net.add("DBIT".equals(t.getAsJsonObject().get("creditDebitIndicator").getAsString()) ? a.negate() : a);
            }
        }
        // The lambda below cannot capture net, because net is reassigned in the loop, so it gets
        // this final copy.
        BigDecimal sum = net;
        AppTestSupport.waitFor("the tag's net amount " + sum, () -> AnalysisTest.shows(AppTestSupport.texts(overview), sum));
    }

    @Test
    public void anAmountFilterListsOnlyTheBanksTransactionsInTheRange() {
        Activity list = transactions("Personal account");
        AnalysisTest.see(list, "Acme d.o.o.");
        // The filter screen is opened through the toolbar icon whose label is the filter string
        // resource.
        SignedIn.tapToolbarIcon(list, list.getString(R.string.transactions_icon_filter));
        Activity filter = AnalysisTest.next(list);
        AnalysisTest.tap(filter, "Amount");
        Activity amount = AnalysisTest.next(filter);
        ((InputFieldAmount) amount.findViewById(R.id.amountFrom)).setAmount(new BigDecimal("1000"));
        ((InputFieldAmount) amount.findViewById(R.id.amountTo)).setAmount(new BigDecimal("2000"));
        // Applying on the amount screen finishes it; the wait ensures it is finishing before
        // control returns to the filter screen.
        amount.findViewById(R.id.btnApplyFilter).performClick();
        AppTestSupport.waitFor("back on the filter", amount::isFinishing);
        AnalysisTest.backTo(filter);
        // The filter screen's own apply button then finishes it and hands the range back to the
        // list.
        filter.findViewById(R.id.btnApplyFilter).performClick();
        AppTestSupport.waitFor("back on the list", filter::isFinishing);
        AnalysisTest.backTo(list);
        // Only the salaries (1,850.00) are between 1,000 and 2,000.
        AppTestSupport.waitFor("only the salaries", () -> AppTestSupport.texts(list).contains("1.850,00")
                && !AppTestSupport.texts(list).contains("Spotify AB") && !AppTestSupport.texts(list).contains("Stanovanjsko podjetje d.o.o."));
    }
}
