/*
 * Handles the category totals response for one month and decides what the view's list shows. On
 * success it reads an integration flag from the response additions and maps the items against the
 * averages stored on the view. It then shows an integration notice, an empty state, or the
 * adapter's data. Errors pick an incoming or spending error view from the contract's credit/debit
 * indicator. One instance is created per month request and carries that month's display name.
 */
package com.galdalor.model.view.widget.transactions.spending;

import com.galdalor.android.client.transactions.dto.CategoryItem;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.transaction.model.CategoryTotalResponseExtended;
import com.galdalor.model.client.transaction.model.CategoryTotalsExtendedListener;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.widget.transactions.spending.model.CategorySpending;
import com.galdalor.model.view.widget.transactions.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the category totals of the specified {@link #month}, or an error view.
 */
final class MonthCategoryTotalsListener implements CategoryTotalsExtendedListener {

    private final String tag;
    /**
     * Display name of the month the request covered, passed through to the adapter as the list
     * heading data.
     */
    private final String month;
    final TransactionsWidgetSpendingOverviewView view;

    MonthCategoryTotalsListener(TransactionsWidgetSpendingOverviewView view, final String month) {
        tag = getClass().getSimpleName();
        this.view = view;
        this.month = month;
    }

    @Override
    public void onSuccess(
            final CategoryTotalResponseExtended response) {
        BBLogger.debug(tag, "onSuccess");

        final List<CategoryItem> items = response.getItems();
        Map<String, String> additions = response.getAdditions();
        Boolean isIntegration = false;
        // The flag is set only when the key exists and its value equals "true" ignoring case; for
        // example "TRUE" counts, while "yes" or a missing key leaves it false.
        if(additions != null && additions.containsKey("isIntegration") && additions.get("isIntegration").equalsIgnoreCase("true")){
            isIntegration = true;
        }

        updateMonthTotals(isIntegration, month, response.getTotal(), items);
    }

    private void updateErrorIntegration() {
        // CRDT selects the incoming style of error; any other indicator falls back to the spending
        // one.
        if (view.getContract().getCreditDebitIndicator() == CreditDebitIndicator.CRDT) {
            view.widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.INTEGRATION);
        } else {
            view.widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.INTEGRATION);
        }
    }

    private void updateError(Response response) {
        if (view.getContract().getCreditDebitIndicator() == CreditDebitIndicator.CRDT) {
            view.widgetListView.showErrorView(response, ErrorViewType.INCOMING_ANALYSIS);
        } else {
            view.widgetListView.showErrorView(response, ErrorViewType.SPENDING_ANALYSIS);
        }
    }

    private void updateError(ErrorView.ErrorType type) {
        if (view.getContract().getCreditDebitIndicator() == CreditDebitIndicator.CRDT) {
            view.widgetListView.showErrorView(type, ErrorViewType.INCOMING_ANALYSIS);
        } else {
            view.widgetListView.showErrorView(type, ErrorViewType.SPENDING_ANALYSIS);
        }
    }

    /**
     * The mapping runs before the branch, so it is computed even when an error view ends up shown.
     * It uses view.categoryAverages, which the averages listener fills before any month is
     * requested. Null items become an empty list.
     */
    private void updateMonthTotals(Boolean isIntegration, final String month, final Amount total, List<CategoryItem> items) {
        // averages cover a period of 6 months
        final List<CategorySpending> monthCategorySpendingList = SpendingAnalysisMappingUtil.toCategorySpendingList(
            items != null ? items : new ArrayList<>(),
            view.categoryAverages,
            6,
                view.getContext()
        );

        // The integration flag takes precedence over the total check, so an integration response
        // never shows the list.
        if (isIntegration) {
            updateErrorIntegration();
        } else if (total == null ||
                total.getAmount() == null ||
                total.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
            // A missing total, a missing amount, or an amount of zero or below shows the empty
            // state; for example 0.00 gives empty, while 12.50 gives the list.
            updateError(ErrorView.ErrorType.EMPTY);
        } else {
            view.adapter.submitData(
                    month,
                    total,
                    monthCategorySpendingList,
                    view.getContext()
            );
            view.widgetListView.showList();
            // The recycler starts at alpha 0 in onCreate, so it only becomes visible through this
            // fade after data has been submitted.
            ViewUtils.fadeIn(view.widgetListView.getRecyclerView());
        }

    }

    @Override
    public final void onError(Response response) {
        BBLogger.error(tag, "Error updating category totals: " + response.getErrorMessage());
        // The response itself goes to the error view, which can use its details.
        updateError(response);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        BBLogger.error(tag, "Error updating category totals: " + errorResponse.getMessage());
        // This variant passes no response, so a generic ERROR type is shown.
        updateError(ErrorView.ErrorType.ERROR);
    }
}
