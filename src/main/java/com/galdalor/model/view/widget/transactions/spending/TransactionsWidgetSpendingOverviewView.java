/*
 * Widget view showing a month-by-month spending or incoming overview with per-category totals
 * compared against averages. When a product arrives it requests category totals over a six-month
 * period. The averages listener stores these in categoryAverages and selects selectedMonth on the
 * tabs. Choosing a month requests that month's totals, and a fresh MonthCategoryTotalsListener
 * fills the adapter or shows an error. Tapping a category publishes a navigation event built from
 * the selected month, the category and the product. State passes through package-private fields
 * that the listener classes read and write directly.
 */
package com.galdalor.model.view.widget.transactions.spending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.custom.MonthsTabLayout;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.TransactionsContractExtended;
import com.galdalor.model.view.widget.transactions.TransactionsViewExtended;
import com.galdalor.model.view.widget.transactions.spending.model.CategoryItemData;
import com.galdalor.model.view.widget.transactions.spending.model.CategorySpending;
import com.galdalor.model.view.widget.transactions.utils.SpendingDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class TransactionsWidgetSpendingOverviewView
    extends BaseNativeView<TransactionsContractExtended>
    implements TransactionsViewExtended<TransactionsContractExtended> {

    /**
     * Also used as the debug log tag by the averages listener.
     */
    static final String TAG = TransactionsWidgetSpendingOverviewView.class.getSimpleName();
    /**
     * Passed both to the averages listener and to the start date of the averages request, so both
     * use the same period.
     */
    private static final int AVERAGE_PERIOD_IN_MONTHS = 6;
    /**
     * Set in onCreate; the listeners and requests use it afterwards, so onCreate must run before a
     * product update.
     */
    MonthsTabLayout monthsTabLayout;
    WidgetListView widgetListView;
    SpendingOverviewWithChartAdapter adapter;

    /**
     * Created once per view and reused; month listeners are instead created per request because
     * each carries its month name.
     */
    private final WidgetListView.ShouldLoadNextPageListener reloadPageListener =
        new ReloadPageListener(this);

    private final CategoryTotalsListener categoryAveragesListener =
        new CategoryAveragesListener(this, AVERAGE_PERIOD_IN_MONTHS);

    /**
     * Shared between listeners: written by the averages listener and read by the month totals
     * listener when mapping items.
     */
    final Map<TransactionCategory, Amount> categoryAverages = new HashMap<>();
    /**
     * Zero-based month from Calendar, for example March is 2. It starts at the current month, the
     * tab listener changes it, and requestMonthTotals and popUpSelected read it.
     */
    int selectedMonth = Calendar.getInstance().get(Calendar.MONTH);

    public TransactionsWidgetSpendingOverviewView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        // Inflated without attaching so the layout can be wired first and added to the parent at
        // the end of the method.
        final View spendingOverviewLayout = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.spending_overview, parent, false);
        this.monthsTabLayout = spendingOverviewLayout.findViewById(R.id.tabLayout);

        this.widgetListView = spendingOverviewLayout.findViewById(R.id.widgetListView);
        this.widgetListView.setPaginationEnabled(false);
        // With pagination off, a next-page request from the list reloads the currently selected
        // month's totals.
        this.widgetListView.setShouldLoadNextPageListener(reloadPageListener);

        final RecyclerView rv = widgetListView.getRecyclerView();
        // Hidden until a successful month response fades it in, so the list does not flash before
        // data arrives.
        rv.setAlpha(0);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        // The credit/debit indicator is read from the contract here, so the contract must already
        // be available in onCreate.
        this.adapter = new SpendingOverviewWithChartAdapter(
            this::popUpSelected, getContract().getCreditDebitIndicator());
        rv.setAdapter(adapter);

        parent.addView(spendingOverviewLayout);
    }

    @Override
    public void updateViewWithProduct(BaseProduct product) {
        // The product is not used directly; the request below reads the selected product from the
        // contract and starts the averages, tab selection and month totals chain.
        requestAverages();
    }

    @Override
    public void hideLoader() {

    }

    @Override
    public TransactionItem getTransactionItem() {
        // This view keeps no single transaction, so callers always get null.
        return null;
    }

    @Override
    public void updateViewWithTransactionItem(@NonNull TransactionItem transactionItem) {

    }

    @Override
    public void setTransactionFilter(FilterQueryItem filterQueryItem) {

    }

    @Override
    public void updateViewWithTransactionItemUpdated(@NonNull TransactionItem transactionItem) {

    }

    @Override
    public void removeTransactionItem(TransactionItem transactionItem) {

    }

    @Override
    public FilterQueryItem getTransactionFilter() {
        return null;
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideSearchView() {

    }

    @Override
    public void showSearchView() {

    }

    @Override
    public void showRepayInstallmentsAlert() {

    }

    @Override
    public void searchQueryChanged(@NonNull String search) {

    }

    @Override
    public void setTurnOver(TurnOversResponse turnOverResponse, ErrorResponse errorResponse) {

    }

    /**
     * The selected month goes into the event data alongside the tapped category, so the detail
     * screen receives the month currently shown.
     */
    private void popUpSelected(@NonNull CategorySpending categorySpending) {
        CategoryItemData data = new CategoryItemData(selectedMonth, categorySpending);
        data.setProduct(getContract().getProduct());

        // DBIT opens spending detail; any other indicator, including CRDT, opens incoming detail.
        final String event = getContract().getCreditDebitIndicator() == CreditDebitIndicator.DBIT
            ? "bb.action.spending-detail.open"
            : "bb.action.incoming-detail.open";

        FormatterJSON formatterJSON = new FormatterJSON(data);
        // The renderable id tells the navigation handler which widget raised the event.
        EventHelper.publishNavigationEvent(event, getContract().getRenderable().getId(),
            formatterJSON.formatterJSONObject());
    }

    private void requestAverages() {
        Date now = new Date();

        // The period starts at the date SpendingDateUtils gives for the averaging length and ends
        // at the current moment.
        final CategoryTotalsRequest categoryTotalsRequest = new CategoryTotalsRequest(
            getContract().getCreditDebitIndicator(),
            SpendingDateUtils.determineStartOfAveragePeriod(AVERAGE_PERIOD_IN_MONTHS).getTime(), now);
        // Totals are limited to the arrangements of the selected product.
        categoryTotalsRequest.setArrangementIds(UtilProduct.extractArrangementIds(getContract().getSelectedProduct()));

        getContract().getCategoryTotals(categoryTotalsRequest, categoryAveragesListener);
    }

    /**
     * Requests category totals of a specific month.
     */
    final void requestMonthTotals() {
        // Index 0 is the start and index 1 the end of the selected month's period.
        final Date[] monthPeriod = SpendingDateUtils.determineMonthlyPeriod(selectedMonth);

        final CategoryTotalsRequest monthTotalsRequest = new CategoryTotalsRequest(
            getContract().getCreditDebitIndicator(), monthPeriod[0], monthPeriod[1]);
        monthTotalsRequest.setArrangementIds(UtilProduct.extractArrangementIds(getContract().getSelectedProduct()));

        // A new listener per call ties each response to the month name at the time of the request,
        // even if selection changes before it returns.
        getContract().getCategoryTotals(monthTotalsRequest,
            new MonthCategoryTotalsListener(this, SpendingDateUtils.getMonthName(selectedMonth)));
    }

}
