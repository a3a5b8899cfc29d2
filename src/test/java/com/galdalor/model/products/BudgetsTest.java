package com.galdalor.model.products;

import android.app.Activity;

import com.galdalor.model.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;

/** Job 54: budgets (more tab -> Budgets): what the bank counts as spent in each budget's category this month. */
@RunWith(RobolectricTestRunner.class)
public class BudgetsTest {

    @Test
    public void theBudgetsShowWhatWasSpentInTheirCategoryThisMonth() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, 4);
        AnalysisTest.tap(main, "Budgets");
        Activity budgets = AnalysisTest.next(main);
        AnalysisTest.see(budgets, "Groceries");
        LocalDate today = LocalDate.now();
        BigDecimal spent = BigDecimal.ZERO;
        for (String account : new String[]{"acc-1001", "acc-1002", "acc-1003", "cc-3001", "sav-2001", "loan-4001"}) {
            spent = spent.add(AnalysisTest.booked(account, "Groceries", "DBIT", today.withDayOfMonth(1), today));
        }
        BigDecimal sum = spent;
        // The Groceries tile (limit 400.00): spent, and what is left.
        AppTestSupport.waitFor("spent " + sum, () -> AnalysisTest.shows(AppTestSupport.texts(budgets), sum)
                && AnalysisTest.shows(AppTestSupport.texts(budgets), new BigDecimal("400.00").subtract(sum)));
    }
}
