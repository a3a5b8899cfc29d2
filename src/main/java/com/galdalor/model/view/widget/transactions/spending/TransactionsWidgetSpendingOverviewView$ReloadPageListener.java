package com.galdalor.model.view.widget.transactions.spending;

import com.galdalor.model.view.custom.WidgetListView;

/**
 * Reloads the category totals of the selected month when the list asks for the next page.
 */
final class ReloadPageListener implements WidgetListView.ShouldLoadNextPageListener {

    final TransactionsWidgetSpendingOverviewView view;

    ReloadPageListener(TransactionsWidgetSpendingOverviewView view) {
        this.view = view;
    }

    @Override
    public void shouldLoadNextPage() {
        // Reads selectedMonth at call time, so this reloads whichever month is currently selected.
        view.requestMonthTotals();
    }
}
