/*
 * Bridges the list view's load-more callback to the budgets view: each request for another page
 * reruns the fetch through getBudgets.
 */
package com.galdalor.model.view.widget.budgets;

import com.galdalor.model.view.custom.WidgetListView;

/**
 * Pagination loader listener
 */
final class ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {

    private final BudgetsWidgetListView budgetsView;

    ShouldLoadNextPageListenerImpl(BudgetsWidgetListView budgetsView) {
        this.budgetsView = budgetsView;
    }

    @Override
    public void shouldLoadNextPage() {
        budgetsView.getBudgets();
    }
}
