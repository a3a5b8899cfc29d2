package com.galdalor.model.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 14: the accounts tab lists the user's products from the bank with their balances. */
@RunWith(RobolectricTestRunner.class)
public class ProductsListTest {

    @Test
    public void theAccountsTabShowsTheSeededProductsWithTheirBalances() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        SignedIn.waitForText(main, "Personal account");
        WidgetListView list = main.findViewById(R.id.widgetListView);
        List<String> texts = SignedIn.textsScrolling(main, list.getRecyclerView());
        assertTrue(texts.toString(), texts.contains("Household account"));
        assertTrue(texts.toString(), texts.contains("Mastercard Gold"));
        // The personal account's available balance, 3950.75 EUR, in the app's number format.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches(".*3[.,]?950[.,]75.*")));
    }
}
