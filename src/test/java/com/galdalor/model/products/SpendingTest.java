package com.galdalor.model.products;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.MonthsTabLayout;
import com.galdalor.model.view.custom.WidgetListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/** Job 48: an own account's spending by category, month by month (insights tab -> Spending). */
@RunWith(RobolectricTestRunner.class)
public class SpendingTest {

    @Test
    public void spendingShowsTheAccountsSpendingByCategoryOfAMonth() {
        Activity spending = AnalysisTest.insightOf("Spending", "Personal account");
        LocalDate day = LocalDate.now().minusDays(4); // the month's rent
        ((MonthsTabLayout) spending.findViewById(R.id.tabLayout)).selectMonth(day.getMonthValue() - 1);
        BigDecimal utilities = AnalysisTest.booked("acc-1001", "Utilities", "DBIT", day.withDayOfMonth(1), day.withDayOfMonth(day.lengthOfMonth()));
        RecyclerView list = ((WidgetListView) spending.findViewById(R.id.widgetListView)).getRecyclerView();
        AppTestSupport.waitFor("Utilities " + utilities + " in " + spending.getClass().getSimpleName(), () -> {
            List<String> rows = SignedIn.textsScrolling(spending, list);
            return rows.contains("Utilities") && AnalysisTest.shows(rows, utilities);
        });
    }
}
