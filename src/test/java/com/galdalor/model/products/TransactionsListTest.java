package com.galdalor.model.products;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An account's transactions, from the accounts tab, as the bank books them; a search
 * shows only the transactions that match it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsListTest {

    /** The row (the clickable ancestor) of the text view showing the text. */
    private static View rowOf(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (v != null && !v.isClickable()) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = rowOf(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anAccountsTransactionsAreListedAndASearchShowsOnlyMatches() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        SignedIn.waitForText(main, "Personal account");
        rowOf(main.getWindow().getDecorView(), "Personal account").performClick();
        Activity transactions = AppTestSupport.followNextActivity(main);
        SignedIn.waitForText(transactions, "Acme d.o.o.");
        WidgetListView list = transactions.findViewById(R.id.widgetListView);
        assertTrue(SignedIn.textsScrolling(transactions, list.getRecyclerView()).contains("Stanovanjsko podjetje d.o.o."));

        // The toolbar's search: tapped open, "Mercator" typed.
        SearchView search = TransactionToolsTest.find(transactions.findViewById(R.id.toolbar), SearchView.class);
        SignedIn.tap(search.findViewById(R.id.search_button));
        ((EditText) search.findViewById(R.id.search_src_text)).setText("Mercator");
        // The list searches once typing has paused (a 500 ms debounce on the main looper's clock).
        AppTestSupport.settle(1000);
        AppTestSupport.waitFor("only Mercator", () -> AppTestSupport.texts(transactions).contains("Mercator d.d.")
                && !AppTestSupport.texts(transactions).contains("Acme d.o.o."));
        assertFalse(AppTestSupport.texts(transactions).contains("Stanovanjsko podjetje d.o.o."));
    }
}
