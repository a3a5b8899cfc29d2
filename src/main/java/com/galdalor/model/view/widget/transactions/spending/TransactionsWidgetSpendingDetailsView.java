/*
 * Shows one spending or incoming category's total and its transactions for a month picked from
 * tabs. A category-open event stores the category and its month in categoryItemData, sets the
 * toolbar title and, after the next layout pass, selects that month's tab. Each tab selection
 * resets the list and requests category totals for that month's period. When a response matches
 * the selected month, its listener shows the category's total and then requests that category's
 * transactions for the current page. The next-page hook repeats the totals request for whatever
 * categoryItemData holds when it fires.
 */
package com.galdalor.model.view.widget.transactions.spending;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.transactions.dto.CategoryItem;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.transaction.model.CategoryTotalResponseExtended;
import com.galdalor.model.client.transaction.model.CategoryTotalsExtendedListener;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.view.animation.AppearAnimator;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.MonthsTabLayout;
import com.galdalor.model.view.custom.TotalSpendingView;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.list.TransactionsWidgetView;
import com.galdalor.model.view.widget.transactions.list.group.TransactionGroupByDay;
import com.galdalor.model.view.widget.transactions.model.MonthTotal;
import com.galdalor.model.view.widget.transactions.spending.model.CategoryItemData;
import com.galdalor.model.view.widget.transactions.utils.SpendingDateUtils;
import com.galdalor.model.view.widget.transactions.utils.ViewUtils;

import java.util.Date;
import java.util.List;

public class TransactionsWidgetSpendingDetailsView extends TransactionsWidgetView {

    /**
     * Both views are bound in initializeViews and stay null before it runs, which is why
     * setMonthTotal checks totalSpendingView for null.
     */
    MonthsTabLayout monthsTabLayout;
    TotalSpendingView totalSpendingView;

    /**
     * Current category and month: replaced by each category event and each tab selection, and read
     * at call time by the page loader and by every listener's staleness check.
     */
    CategoryItemData categoryItemData;

    public TransactionsWidgetSpendingDetailsView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.transactions_spending_details;
    }

    /*
     *
     * VIEW INITIALIZATION
     *
     */

    @Override
    public void initializeViews(@NonNull ViewGroup view) {
        super.initializeViews(view);

        monthsTabLayout = view.findViewById(R.id.tabLayout);
        totalSpendingView = view.findViewById(R.id.totalSpendingView);

        // Registered only after the views are bound, so a tab selection always finds the list and
        // total views in place.
        monthsTabLayout.setMonthSelectedListener(this::onMonthSelected);
    }

    @Override
    public void onCreate(ViewGroup view) {
        super.onCreate(view);
        // Spending and incoming open events are handled the same way, each by its own
        // CategorySelectedReceiver.
        new EventObservable("bb.action.spending-detail.open").observe(this, new CategorySelectedReceiver());
        new EventObservable("bb.action.incoming-detail.open").observe(this, new CategorySelectedReceiver());
    }

    /*
     *
     * VIEW UPDATING
     *
     */

    /**
     * Respond to the selection of a tab
     *
     * @param monthSelected The month selected
     */
    private void onMonthSelected(int monthSelected) {
        // Clears pending transaction callbacks before the list is reset; category-totals responses
        // for an earlier month are dropped separately by isMonthNameValid.
        cancelActiveTransactionListeners();

        // Keeps the category and replaces only the month, so a category event must already have
        // set categoryItemData or this dereference fails.
        categoryItemData = new CategoryItemData(monthSelected, categoryItemData.getCategorySpending());

        // Resets grouping, clicking, items and paging before the request, so the new month's
        // results start from the widget's reset page and are not appended to the old month's list.
        getTransactionsListAdapter().setTransactionGroup(new TransactionGroupByDay());
        getTransactionsListAdapter().setDisableClick(true);
        getTransactionsListAdapter().clear();
        getWidgetListView().resetParams();
        getWidgetListView().showCenterProgress();

        getTransactionCategoryTotals(categoryItemData);
    }

    @Override
    public WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        // Reads the field when the next page is requested, not when the lambda is created, so it
        // always follows the latest selected month.
        return () -> getTransactionCategoryTotals(categoryItemData);
    }

    @Override
    public ErrorViewType getErrorTypeView() {
        // Only DBIT gives the spending-details error screen; any other indicator gives the
        // incoming one.
        return getContract().getCreditDebitIndicator() == CreditDebitIndicator.DBIT
                ? ErrorViewType.SPENDING_ANALYSIS_DETAILS
                : ErrorViewType.INCOMING_ANALYSIS;
    }

    /*
     *
     * LISTENERS AND RECEIVERS
     *
     */
    public final class CategorySelectedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String payload = PubSubUtils.getEventPayload(intent);

            // An empty payload, or one that does not parse into CategoryItemData, leaves the view
            // and the contract's product unchanged.
            if (!TextUtils.isEmpty(payload)) {
                CategoryItemData data = CategoryItemData.jsonToCategoryItemData(payload);

                if (data != null) {
                    updateViewWithCategoryItemData(data);
                    // Runs synchronously, so the product is already set when the posted tab
                    // selection runs later.
                    getContract().setProduct(data.getProduct());
                }
            }
        }

        private void updateViewWithCategoryItemData(@NonNull CategoryItemData categoryItemData) {
            // Assigned before the layout listener is added, so the deferred selectMonth reads this
            // event's month.
            TransactionsWidgetSpendingDetailsView.this.categoryItemData = categoryItemData;

            // Set title
            CollapsingToolbarControllerUtil.setTitle(TransactionsWidgetSpendingDetailsView.this.categoryItemData.getCategorySpending().categoryName);

            // After the layout is completed then set the tab selected from previous screen
            monthsTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself on the first callback so the month is selected only once per
                    // event, not on every later layout pass.
                    monthsTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Posting defers the selection until after this layout callback returns.
                    monthsTabLayout.post(() -> monthsTabLayout.selectMonth(TransactionsWidgetSpendingDetailsView.this.categoryItemData.getMonth()));
                    ViewUtils.fadeIn(monthsTabLayout);
                }
            });
        }
    }

    /**
     * Update total spending and transactions associated with category
     */
    public final class CategoryTotalsListenerImpl implements CategoryTotalsExtendedListener {
        private final String tag;

        /**
         * Captured when the request is made: the month name that must still match for the response
         * to be used, the [start, end] period and the category id to look up.
         */
        private final String monthName;
        private final Date[] period;
        private final String dbsCategoryId;

        public CategoryTotalsListenerImpl(String monthName, Date[] period, String dbsCategoryId) {
            this.tag = CategoryTotalsListenerImpl.class.getSimpleName();

            this.monthName = monthName;
            this.period = period;
            this.dbsCategoryId = dbsCategoryId;
        }

        @Override
        public void onSuccess(@NonNull CategoryTotalResponseExtended response) {
            // Stale responses are logged and ignored, so a slow reply for a previous tab cannot
            // overwrite the current month's total or list.
            if (!isMonthNameValid()) {
                BBLogger.info(tag, "This listener is out of date; not relaying success to view");
                return;
            }

            BBLogger.debug(tag, String.format("%s onSuccess", monthName));

            MonthTotal monthTotal = getMonthTotalFromCategoryItems(response.getItems());
            setMonthTotal(monthTotal);

            // Without a matching category item the total view is hidden, no transaction request is
            // made and the empty state is shown.
            if (monthTotal != null) {
                getTransactionsByCategory(dbsCategoryId, period[0], period[1], monthTotal);
            } else {
                getWidgetListView().showErrorView(ErrorView.ErrorType.EMPTY, getErrorTypeView());
            }
        }

        @Override
        public void onError(@NonNull ErrorResponse errorResponse) {
            if (!isMonthNameValid()) {
                BBLogger.info(tag, "This listener is out of date; not relaying error to view");
                return;
            }

            // An ErrorResponse always maps to the generic ERROR type, while the Response overload
            // lets the error view use the response itself.
            BBLogger.error(tag, "Error updating category totals: " + errorResponse.getMessage());
            getWidgetListView().showErrorView(ErrorView.ErrorType.ERROR, getErrorTypeView());
        }

        @Override
        public void onError(@NonNull Response response) {
            if (!isMonthNameValid()) {
                BBLogger.info(tag, "This listener is out of date; not relaying error to view");
                return;
            }

            BBLogger.error(tag, "Error updating category totals: " + response.getErrorMessage());
            getWidgetListView().showErrorView(response, getErrorTypeView());
        }

        private boolean isMonthNameValid() {
            // Compares month names, not indexes. A listener made for one month's tab returns false
            // once the user has selected a tab with a different name, whatever the order in which
            // the responses arrive.
            String selectedMonthName = SpendingDateUtils.getMonthName(categoryItemData.getMonth());
            BBLogger.debug(tag, String.format("Listener month name is %s. Actual month name is %s", monthName, selectedMonthName));
            return monthName.equals(selectedMonthName);
        }

        private void setMonthTotal(MonthTotal monthTotal) {
            // Returns early if called before initializeViews has bound the view.
            if (totalSpendingView == null) {
                return;
            }

            if (monthTotal != null) {
                totalSpendingView.setContent(
                        monthTotal.month,
                        monthTotal.total,
                        getContract().getCreditDebitIndicator()
                );

                // Animates only when the view goes from hidden to visible, so later updates while
                // it is shown do not animate it again.
                if (totalSpendingView.getVisibility() != View.VISIBLE) {
                    totalSpendingView.setVisibility(View.VISIBLE);
                    AppearAnimator.setAnimation(totalSpendingView, 0, 200, getContext());
                }
            } else {
                totalSpendingView.setVisibility(View.GONE);
            }
        }

        @Nullable
        private MonthTotal getMonthTotalFromCategoryItems(@NonNull List<CategoryItem> categoryItemList) {
            // The first item whose category matches the id, ignoring case, wins. An empty list, or
            // one with no match, returns null.
            for (CategoryItem categoryItem : categoryItemList) {
                if (categoryItem.getCategory().equalsIgnoreCase(dbsCategoryId)) {
                    return new MonthTotal(monthName, categoryItem.getTotalAmount());
                }
            }

            return null;
        }

        private void getTransactionsByCategory(@NonNull String dbsCategoryId, @NonNull Date startDate, @NonNull Date endDate, @NonNull MonthTotal monthTotal) {
            // The page comes from the list's paging state, which onMonthSelected resets, and the
            // page size comes from the contract. monthTotal is passed on to the transactions
            // listener.
            getContract().getTransactionsByCategoryWithPeriod(
                    dbsCategoryId,
                    startDate,
                    endDate,
                    getWidgetListView().getCurrentPage(),
                    getContract().getSize(),
                    newTransactionsListener(monthTotal)
            );
        }
    }

    /*
     *
     * REQUEST TRANSACTION CATEGORY TOTALS
     *
     */

    /**
     * Get the transactions to display within the list
     */
    private void getTransactionCategoryTotals(@NonNull CategoryItemData categoryItemData) {
        // period[0] and period[1] are the start and end dates that the totals request and the
        // listener's later transactions request both use.
        Date[] period = SpendingDateUtils.determineMonthlyPeriod(categoryItemData.getMonth());

        // Create request
        CategoryTotalsRequest request = new CategoryTotalsRequest(
                getContract().getCreditDebitIndicator(),
                period[0],
                period[1]
        );

        // Get product arrangement id
        request.setArrangementIds(UtilProduct.extractArrangementIds(getContract().getSelectedProduct()));

        // Get category totals
        getContract().getCategoryTotals(
                request,
                new CategoryTotalsListenerImpl(
                        SpendingDateUtils.getMonthName(categoryItemData.getMonth()),
                        period,
                        categoryItemData.getCategorySpending().dbsCategoryId
                )
        );
    }

}
