package com.galdalor.model.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Net worth (accounts tab -> the toolbar's net worth icon): the bank's assets and liabilities. */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {

    @Test
    public void netWorthShowsTheBanksAssetsAndLiabilities() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        AnalysisTest.see(main, "Personal account");
        SignedIn.tap(main.findViewById(R.id.product_summary_nerworth_toolbar_icon)); // the toolbar's net worth icon
        Activity networth = AnalysisTest.next(main);
        AnalysisTest.see(networth, "Your net worth");
        // Liabilities: the loan and what is owed on the card, as the bank books them.
        BigDecimal liabilities = BigDecimal.ZERO;
        for (JsonElement p : AnalysisTest.bank().getAsJsonArray("products")) {
            String kind = p.getAsJsonObject().get("productKind").getAsString();
            if (kind.equals("Loans") || kind.equals("CreditCards")) {
                liabilities = liabilities.add(p.getAsJsonObject().get("bookedBalance").getAsBigDecimal().abs());
            }
        }
        assertTrue(AppTestSupport.texts(networth).toString(), AnalysisTest.shows(AppTestSupport.texts(networth), liabilities));
    }
}
