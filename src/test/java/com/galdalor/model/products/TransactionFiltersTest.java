package com.galdalor.model.products;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/**
 * The transactions list's filter detail pages return to the filter, and its Apply to the list,
 * which then holds only the bank's transactions that match.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionFiltersTest {

    /** The list's filter icon -> the filter -> a detail page. */
    static Activity[] openFilter(Activity list, String detail) {
        AnalysisTest.see(list, "Acme d.o.o.");
        SignedIn.tapToolbarIcon(list, list.getString(R.string.transactions_icon_filter));
        Activity filter = AnalysisTest.next(list);
        AnalysisTest.tap(filter, detail);
        return new Activity[]{filter, AnalysisTest.next(filter)};
    }

    /** Back from a detail page (applied) to the filter, and its Apply back to the list. */
    static void applyBack(Activity list, Activity filter, Activity page) {
        AppTestSupport.waitFor("back on the filter", page::isFinishing);
        AnalysisTest.backTo(filter);
        filter.findViewById(R.id.btnApplyFilter).performClick();
        AppTestSupport.waitFor("back on the list", filter::isFinishing);
        AnalysisTest.backTo(list);
    }

    @Test
    public void theOutgoingTypeListsOnlyPaymentsOut() {
        Activity list = TransactionToolsTest.transactions("Personal account");
        Activity[] f = openFilter(list, "Type");
        f[1].findViewById(R.id.radioOutgoingTransactions).performClick();
        applyBack(list, f[0], f[1]);
        // Spotify AB and the rent are paid out; the salaries (Acme d.o.o.) come in.
        AppTestSupport.waitFor("only payments out", () -> {
            List<String> texts = AppTestSupport.texts(list);
            return texts.contains("Spotify AB") && !texts.contains("Acme d.o.o.");
        });
    }

    @Test
    public void anAmountWithOnlyALowerBoundHasNoUpperBound() {
        Activity list = TransactionToolsTest.transactions("Personal account");
        Activity[] f = openFilter(list, "Amount");
        ((InputFieldAmount) f[1].findViewById(R.id.amountFrom)).setAmount(new BigDecimal("1000"));
        f[1].findViewById(R.id.btnApplyFilter).performClick(); // "To" left empty
        applyBack(list, f[0], f[1]);
        // The salaries (1,850.00) are the only amounts of 1,000 or more.
        AppTestSupport.waitFor("the salaries only", () -> {
            List<String> texts = AppTestSupport.texts(list);
            return texts.contains("1.850,00") && !texts.contains("Spotify AB");
        });
    }

    @Test
    public void aTypeSetAfterScrollingToLaterPagesListsOnlyPaymentsOut() {
        Activity list = TransactionToolsTest.transactions("Personal account");
        AnalysisTest.see(list, "Acme d.o.o.");
        // The user scrolls down the list, which loads its next page.
        RecyclerView rows = ((WidgetListView) list.findViewById(R.id.widgetListView)).getRecyclerView();
        int firstPage = rows.getAdapter().getItemCount();
        rows.scrollBy(0, rows.computeVerticalScrollRange());
        AppTestSupport.waitFor("the next page", () -> rows.getAdapter().getItemCount() > firstPage);
        rows.scrollToPosition(0);
        Activity[] f = openFilter(list, "Type");
        f[1].findViewById(R.id.radioOutgoingTransactions).performClick();
        applyBack(list, f[0], f[1]);
        AppTestSupport.waitFor("only payments out", () -> {
            List<String> texts = SignedIn.textsScrolling(list, rows);
            return texts.contains("Spotify AB") && !texts.contains("Acme d.o.o.");
        });
    }
}
