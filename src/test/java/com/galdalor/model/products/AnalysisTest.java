package com.galdalor.model.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import bankserver.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.galdalor.model.view.custom.charts.TurnOverBarEntry;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/**
 * The cash flow (turnovers) of an own account, picked in the insights tab's account selector
 * (the selector lists the own current accounts in euro and the cards).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    static View clickable(View root, String text) {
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
                View found = clickable(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void see(Activity a, String text) {
        try {
            SignedIn.waitForText(a, text);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppTestSupport.texts(a));
        }
    }

    /** The screen an activity opens, in front; the others go to the background, as on a device. */
    static Activity next(Activity from) {
        Activity a = AppTestSupport.followNextActivity(from);
        AppTestSupport.toBackground(a);
        return a;
    }

    /** Back on a screen when the one over it has finished: restarted and resumed, as Android does. */
    static void backTo(Activity a) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, a, "performRestart",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        AppTestSupport.toBackground(a);
    }

    static void tap(Activity a, String text) {
        see(a, text);
        clickable(a.getWindow().getDecorView(), text).performClick();
        AppTestSupport.idle();
    }

    /** Insights tab -> an item -> the account selector -> the account's page. */
    static Activity insightOf(String item, String account) {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_INSIGHTS);
        tap(main, item);
        Activity select = AnalysisTest.next(main);
        SignedIn.waitForText(select, "Select account");
        AppTestSupport.settle(700); // the selector loads its list 500 ms after it shows
        see(select, "Personal account");
        // Own current accounts in euro and cards only.
        RecyclerView list = ((WidgetListView) select.findViewById(R.id.widgetListView)).getRecyclerView();
        List<String> rows = SignedIn.textsScrolling(select, list);
        list.scrollToPosition(0);
        assertTrue(rows.toString(), !rows.contains("Savings account") && rows.contains("Personal account"));
        tap(select, account);
        return AnalysisTest.next(select);
    }

    @Test
    public void cashFlowListsTheOwnAccountsAndShowsTheChosenAccountsTurnovers() {
        Activity turnovers = insightOf("Cash flow", "Household account");
        BarChart chart = turnovers.findViewById(R.id.turnOversChart);
        AppTestSupport.waitFor("the chart", () -> chart.getData() != null);
        // The month of the account's only payment (38.40, five days ago): the bank's sums of that month.
        java.util.Date month = java.sql.Date.valueOf(LocalDate.now().minusDays(5).withDayOfMonth(1));
        IBarDataSet out = chart.getData().getDataSetByIndex(1);
        for (int i = 0; i < out.getEntryCount(); i++) {
            BarEntry e = out.getEntryForIndex(i);
            if (!((TurnOverBarEntry) e).getDate().after(month) && ((TurnOverBarEntry) e).getDate().getMonth() == month.getMonth()) {
                chart.highlightValue(new Highlight(e.getX(), e.getY(), 1), true);
            }
        }
        AppTestSupport.idle();
        assertTrue(AppTestSupport.texts(turnovers).toString(), AppTestSupport.texts(turnovers).stream().anyMatch(t -> t.matches(".*38[.,]40.*")));
    }

    /** The bank's booked state (the stand-in's own data), to check the screens' figures against. */
    static JsonObject bank() {
        try {
            java.lang.reflect.Field st = BankServer.class.getDeclaredField("st");
            st.setAccessible(true);
            return (JsonObject) st.get(AppTestSupport.start());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sum of an account's booked transactions of a category and direction, in a period. */
    static BigDecimal booked(String account, String category, String cdi, LocalDate from, LocalDate to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : bank().getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            LocalDate d = LocalDate.parse(t.get("bookingDate").getAsString());
            if (account.equals(t.get("arrangementId").getAsString()) && category.equals(t.get("category").getAsString())
                    && cdi.equals(t.get("creditDebitIndicator").getAsString()) && !d.isBefore(from) && !d.isAfter(to)) {
                sum = sum.add(t.getAsJsonObject("transactionAmountCurrency").get("amount").getAsBigDecimal());
            }
        }
        return sum;
    }

    /** Whether a shown amount ("1.234,50 EUR") is this sum, in cents. */
    static boolean shows(List<String> texts, BigDecimal sum) {
        String cents = sum.setScale(2).unscaledValue().toString();
        return texts.stream().anyMatch(t -> t.matches(".*\\d.*") && t.replaceAll("\\D", "").equals(cents));
    }
}
