package com.galdalor.model.products;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;

import com.galdalor.model.view.custom.WidgetListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tab's quick links, latest transactions and the bank's banner, one under the other.
 * The quick links: the bank's access group for the user is not private
 * banking, so the last link is "Our locations", not "Reports". The links are a horizontal list
 * about three and a half links wide, so it is scrolled to its end to see the last ones.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens are drawn for their PNGs
public class DashboardTest {

    @Test
    public void theHomeTabShowsTheQuickLinksOfARetailUser() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_HOME);
        SignedIn.waitForText(main, "PhotoPay");
        List<String> texts = SignedIn.textsScrolling(main, main.findViewById(R.id.rvQuickLinks));
        assertTrue(texts.toString(), texts.contains("Our locations"));
        assertTrue(texts.toString(), texts.contains("Upcoming payments"));
        assertTrue(texts.toString(), texts.contains("PhotoPay"));
        assertFalse(texts.toString(), texts.contains("Reports"));
    }

    /**
     * Under the quick links and the banner (each in its own place), the first product's card and the three
     * transactions the bank booked last on it.
     */
    @Test
    public void theHomeTabListsTheFirstProductsLatestTransactions() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_HOME);
        List<JsonObject> booked = new ArrayList<>();
        for (JsonElement t : AnalysisTest.bank().getAsJsonArray("transactions")) {
            if ("acc-1001".equals(t.getAsJsonObject().get("arrangementId").getAsString())) {
                booked.add(t.getAsJsonObject());
            }
        }
        booked.sort(Comparator.comparing((JsonObject t) -> LocalDate.parse(t.get("bookingDate").getAsString())).reversed());
        String last = booked.get(0).get("counterPartyName").getAsString();
        SignedIn.waitForText(main, "Personal account");
        SignedIn.waitForText(main, last);
        WidgetListView latest = main.findViewById(R.id.widgetListViewLatestTrn);
        assertTrue(SignedIn.onScreen(latest));
        assertTrue(latest.getRecyclerView().getAdapter().getItemCount() >= 3);
        SignedIn.waitForText(main, "Up to 2000 EUR on your current account");
        int[] links = new int[2];
        int[] banner = new int[2];
        View quickLinks = main.findViewById(R.id.rvQuickLinks);
        quickLinks.getLocationInWindow(links);
        main.findViewById(R.id.bannerText).getLocationInWindow(banner);
        assertTrue("banner at " + banner[1] + ", links end at " + (links[1] + quickLinks.getHeight()), banner[1] >= links[1] + quickLinks.getHeight());
        SignedIn.png(main, "home");
    }
}
