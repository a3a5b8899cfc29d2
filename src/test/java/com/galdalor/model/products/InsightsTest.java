/*
 * Signs in, opens the insights tab and checks that cash flow, income and spending all appear. It
 * then taps cash flow and expects an account-selection screen. A recursive search of the view tree
 * finds the entry by its visible text and climbs to a clickable view, because the text view itself
 * may not take clicks.
 */
package com.galdalor.model.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galdalor.model.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The insights tab offers cash flow, income and spending; cash flow for a user with
 * several own accounts asks which account first.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsTest {

    /**
     * Depth-first search over the view tree. The first text view whose text equals the given one
     * ends the search, and the method climbs to the nearest view that accepts clicks, which is
     * either that text view or one of its ancestors. It returns null when no text view in the tree
     * matches.
     */
    private static View clickableWithText(View root, String text) {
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
                View found = clickableWithText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theInsightsTabOffersCashFlowIncomeAndSpendingAndCashFlowAsksForTheAccount() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_INSIGHTS);
        SignedIn.waitForText(main, "Cash flow");
        List<String> texts = AppTestSupport.texts(main);
        assertTrue(texts.toString(), texts.contains("Income"));
        assertTrue(texts.toString(), texts.contains("Spending"));

        // Searches from the decor view so that the whole window is covered. The click goes to the
        // clickable ancestor of the cash flow text, not to the text view itself.
        clickableWithText(main.getWindow().getDecorView(), "Cash flow").performClick();
        Activity select = AppTestSupport.followNextActivity(main);
        SignedIn.waitForText(select, "Select account");
    }
}
