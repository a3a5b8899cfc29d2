/*
 * Handles the result of the request for category totals over the averaging period and starts
 * loading the selected month. A success or either kind of error ends in the same update, with
 * errors giving an empty list. That update replaces the shared averages map on the owning view and
 * registers a tab listener. The listener stores the picked month and requests its totals. It then
 * selects the view's current month and fades the tabs in. The month totals listener later reads
 * these averages when it builds the list.
 */
package com.galdalor.model.view.widget.transactions.spending;

import com.galdalor.android.client.transactions.dto.CategoryItem;
import com.galdalor.android.client.transactions.dto.CategoryTotalResponse;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.widget.transactions.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listener on the request for the category totals of the averaging period.
 * <p>
 * It maps and stores the results as averages and selects the current month, which loads
 * that month's totals.
 */
final class CategoryAveragesListener implements CategoryTotalsListener {

    private final String tag;
    final TransactionsWidgetSpendingOverviewView view;
    /**
     * Averaging length given by the view; it is passed as the month count to the averages mapping.
     */
    private final int periodInMonths;

    CategoryAveragesListener(TransactionsWidgetSpendingOverviewView view, int periodInMonths) {
        tag = getClass().getSimpleName();
        this.view = view;
        this.periodInMonths = periodInMonths;
    }

    @Override
    public void onSuccess(final CategoryTotalResponse response) {
        // Items may be null here; the helper below replaces null with an empty list.
        updateCategoryAverages(response.getItems());
    }

    private void updateCategoryAverages(List<CategoryItem> items){
        if (items == null) {
            items = new ArrayList<>();
        }
        updateCategoryAverages(items, periodInMonths);
        
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // On failure the averages are cleared but the tabs are still shown, so a month can still
        // be loaded without average figures.
        BBLogger.error(tag,"Failed to determine category averages: " + errorResponse.getMessage());
        updateCategoryAverages(Collections.emptyList());
    }

    private void updateCategoryAverages(final List<CategoryItem> categoryItems, final int monthNumber) {
        BBLogger.debug(TransactionsWidgetSpendingOverviewView.TAG, "updateCategoryAverages");
        // Clearing first means categories from an earlier response cannot survive into this one.
        view.categoryAverages.clear();
        view.categoryAverages.putAll(SpendingAnalysisMappingUtil.toCategoryAveragesMap(categoryItems, monthNumber));
        // The listener is registered before selectMonth is called, so any callback the selection
        // raises already reaches it.
        view.monthsTabLayout.setMonthSelectedListener(monthNumber1 -> {
            // The month must be stored before requestMonthTotals, which reads selectedMonth to
            // build the period and the month name.
            view.selectedMonth = monthNumber1;
            view.widgetListView.showCenterProgress();
            view.requestMonthTotals();
        });
        view.monthsTabLayout.selectMonth(view.selectedMonth);
        ViewUtils.fadeIn(view.monthsTabLayout);
    }

    @Override
    public void onError(Response response) {
        BBLogger.error(tag, "Failed to determine category averages: " + response.getErrorMessage());
        updateCategoryAverages(Collections.emptyList());
    }
}
