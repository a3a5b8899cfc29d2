package com.galdalor.model.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.util.chart.CustomBarChart;
import com.galdalor.model.view.custom.MonthsTabLayout;
import com.galdalor.model.view.custom.WidgetListView;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An own account's spending by category, month by month (insights tab -> Spending): the totals and the chart
 * of them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens are drawn for their PNGs
public class SpendingTest {

    @Test
    public void spendingShowsTheAccountsSpendingByCategoryOfAMonth() {
        Activity spending = AnalysisTest.insightOf("Spending", "Personal account");
        LocalDate day = LocalDate.now().minusDays(34); // last month's rent
        // Each month tab is wide enough for its name; the user taps last month's, by its name.
        MonthsTabLayout tabs = spending.findViewById(R.id.tabLayout);
        AppTestSupport.waitFor("the month tabs", () -> tabs.getTabCount() == 12);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView name = TransactionToolsTest.find(tabs.getTabAt(i).view, TextView.class);
            assertTrue(name.getText() + " " + name.getWidth(), name.getWidth() >= name.getPaint().measureText(name.getText().toString()));
        }
        SignedIn.tap(ProductOverviewTest.clickable(ProductOverviewTest.withText(tabs, new DateFormatSymbols().getMonths()[day.getMonthValue() - 1])));
        LocalDate from = day.withDayOfMonth(1);
        LocalDate to = day.withDayOfMonth(day.lengthOfMonth());
        BigDecimal utilities = AnalysisTest.booked("acc-1001", "Utilities", "DBIT", from, to);
        RecyclerView list = ((WidgetListView) spending.findViewById(R.id.widgetListView)).getRecyclerView();
        AppTestSupport.waitFor("Utilities " + utilities + " in " + spending.getClass().getSimpleName(), () -> {
            List<String> rows = SignedIn.textsScrolling(spending, list);
            return rows.contains("Utilities") && AnalysisTest.shows(rows, utilities);
        });

        // The chart draws one bar per category the bank booked spending in that month, as high as its total (the
        // month as the screen asks for it: from its 2nd day to the 1st of the next, SpendingDateUtils' period).
        list.scrollToPosition(0);
        AppTestSupport.idle();
        CustomBarChart chart = spending.findViewById(R.id.barChart);
        List<BigDecimal> totals = new ArrayList<>();
        for (JsonElement c : AnalysisTest.bank().getAsJsonArray("categories")) {
            BigDecimal sum = AnalysisTest.booked("acc-1001", c.getAsJsonObject().get("categoryName").getAsString(), "DBIT",
                    from.plusDays(1), to.plusDays(1));
            if (sum.signum() > 0) {
                totals.add(sum.setScale(2));
            }
        }
        AppTestSupport.waitFor("the chart's bars", () -> chart.getData() != null);
        assertTrue(SignedIn.onScreen(chart));
        List<BigDecimal> bars = new ArrayList<>();
        for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
            bars.add(new BigDecimal(chart.getData().getDataSetByIndex(i).getEntryForIndex(0).getY()).setScale(2, java.math.RoundingMode.HALF_UP));
        }
        Collections.sort(totals);
        Collections.sort(bars);
        assertEquals(totals, bars);
        SignedIn.png(spending, "spending");

        // A category opens its transactions of that month, with their total, as the bank booked them.
        AnalysisTest.tap(spending, "Utilities");
        Activity details = AnalysisTest.next(spending);
        BigDecimal month = AnalysisTest.booked("acc-1001", "Utilities", "DBIT", from.plusDays(1), to.plusDays(1));
        AppTestSupport.waitFor("the month's utilities", () -> AnalysisTest.shows(AppTestSupport.texts(details), month)
                && AnalysisTest.shows(AppTestSupport.texts(details), new BigDecimal("450.00")));
        SignedIn.png(details, "spending-category");
    }
}
