/*
 * Routes the outcome of a budgets fetch into the owning budgets view. An error response, or an
 * empty or null list, goes to the shared list view's error display under the budgets error type. A
 * non-empty list switches that view to list mode and hands the items to the grid adapter. It reads
 * package-visible fields of the view, so it must not run before the view's onCreate has set them.
 */
package com.galdalor.model.view.widget.budgets;

import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.listeners.BudgetsListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.custom.ErrorView;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

/**
 * Listener for implementing interface for BudgetsListener
 */
final class BudgetsListenerImpl implements BudgetsListener {

    private final BudgetsWidgetListView budgetsView;

    BudgetsListenerImpl(BudgetsWidgetListView budgetsView) {
        this.budgetsView = budgetsView;
    }

    @Override
    public void onError(Response errorResponse) {
        budgetsView.widgetListView.showErrorView(errorResponse,
                BudgetsWidgetListView.ERROR_VIEW_TYPE);
    }

    @Override
    public void onSuccess(List<BudgetItem> budgets) {
        // Set before the branch, so it applies to empty and non-empty results alike.
        budgetsView.widgetListView.setEndOfListReached(true);

        if (CollectionUtils.isEmpty(budgets)) {
            budgetsView.widgetListView.showErrorView(ErrorView.ErrorType.EMPTY,
                    BudgetsWidgetListView.ERROR_VIEW_TYPE);
        } else {
            budgetsView.widgetListView.showList();
            budgetsView.adapter.updateWith(budgets);
        }
    }
}
