package com.galdalor.model.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.List;

/** An insurance's premiums and the processes a user may start or resume. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens are drawn for their PNGs
public class ProcessesInsuranceTest {

    /** The active processes screen (More tab) lists the products the bank lets the user apply for. */
    @Test
    public void theActiveProcessesListTheBanksProducts() {
        Activity processes = OffersLoansTest.fromMore("Applications in progress");
        SignedIn.waitForText(processes, "Overdraft");
        List<String> texts = AppTestSupport.texts(processes);
        for (JsonElement p : AnalysisTest.bank().getAsJsonArray("originationProducts")) {
            assertTrue(texts.toString(), texts.contains(p.getAsJsonObject().get("productName").getAsString()));
        }
    }

    /** An insurance (accounts tab) opens its premiums as the bank lists them. */
    @Test
    public void anInsuranceShowsItsPremiumsFromTheBank() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        SignedIn.waitForText(main, "Personal account");
        RecyclerView list = ((WidgetListView) main.findViewById(R.id.widgetListView)).getRecyclerView();
        SignedIn.textsScrolling(main, list);
        Activity premiums = ProductOverviewTest.tap(main, "Life insurance");
        SignedIn.waitForText(premiums, "Euro Bonds");
        List<String> texts = AppTestSupport.texts(premiums);
        assertTrue(texts.toString(), texts.contains("Global Equity"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("20[.,]00 EUR")));
        SignedIn.png(premiums, "premiums");
    }

    /** An insurance with more premiums than the list's page size (30), scrolled to its end, shows each premium once. */
    @Test
    public void aLongPremiumListScrolledToItsEndShowsEachPremiumOnce() {
        Activity main = AppTestSupport.startSignedIn();
        JsonObject bank = AnalysisTest.bank();
        synchronized (bank) {
            JsonArray list = bank.getAsJsonObject("insurances").getAsJsonObject("ins-0001").getAsJsonArray("listOfPremiums");
            for (int month = 3; list.size() < 33; month++) {
                list.add(JsonParser.parseString("{\"fundName\": \"Euro Bonds\", \"amount\": 20.0, \"currency\": \"EUR\", \"paymentDate\": \""
                        + LocalDate.now().minusMonths(month) + "\"}"));
            }
        }
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        SignedIn.waitForText(main, "Personal account");
        SignedIn.textsScrolling(main, ((WidgetListView) main.findViewById(R.id.widgetListView)).getRecyclerView());
        Activity premiums = ProductOverviewTest.tap(main, "Life insurance");
        RecyclerView rows = ((WidgetListView) premiums.findViewById(R.id.widgetListView)).getRecyclerView();
        AppTestSupport.waitFor("the 33 premiums", () -> rows.getAdapter().getItemCount() >= 33);
        int shown = rows.getAdapter().getItemCount();
        // The user scrolls to the end of the list.
        rows.scrollBy(0, rows.computeVerticalScrollRange());
        AppTestSupport.settle(2000);
        assertEquals(shown, rows.getAdapter().getItemCount());
    }
}
