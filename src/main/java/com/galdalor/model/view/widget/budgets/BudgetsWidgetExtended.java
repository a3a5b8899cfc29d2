/*
 * Adds app-wide event traffic and a monthly spending lookup to a budgets widget. Successful
 * create, delete and update calls publish "bb.action.budgets.*" events with the budget as payload.
 * The broadcast receivers that start registers and destroy unregisters pick these events up and
 * pass the decoded payload to the view. getTransactionCategoryTotals asks for last month's debit
 * totals and reports one category's total, or null, to the view. The threshold colour comes from a
 * renderable preference, with a colour resource used when that preference is unusable.
 */
package com.galdalor.model.view.widget.budgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.client.transactions.dto.CategoryItem;
import com.galdalor.android.client.transactions.dto.CategoryTotalResponse;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.client.transactions.dto.types.IntervalDuration;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.budgets.core.BudgetsWidget;
import com.galdalor.model.R;
import com.galdalor.model.client.transaction.TransactionsClientExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.transactions.model.MonthTotal;
import com.galdalor.model.view.widget.transactions.utils.SpendingDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BudgetsWidgetExtended extends BudgetsWidget<BudgetsViewExtended> implements
        BudgetsContractExtended {

    /**
     * Each receiver is created once per widget, so the object registered in start is the same one
     * unregistered in destroy.
     */
    private final BudgetDeletedReceiver budgetDeletedReceiver = new BudgetDeletedReceiver();
    private final BudgetCreatedReceiver budgetCreatedReceiver = new BudgetCreatedReceiver();
    private final BudgetUpdatedReceiver budgetUpdatedReceiver = new BudgetUpdatedReceiver();
    private final BudgetOpenEditReceiver budgetOpenEditReceiver = new BudgetOpenEditReceiver();
    private final BudgetSelectCategoryReceiver budgetSelectCategoryReceiver = new BudgetSelectCategoryReceiver();

    /**
     * Resolved once from the Backbase client registry and used only to request category totals.
     */
    private final TransactionsClientExtended transactionsClientExtended;

    public BudgetsWidgetExtended(@NonNull Context context) {
        super(context);

        transactionsClientExtended = Backbase.getInstance().getClient(TransactionsClientExtended.class);
    }

    @Override
    public void createBudget(@NonNull Budget budget, @NonNull GenericListener listener) {
        // On error the caller's listener is not notified; the view stops its button loader and an
        // error dialog shows the response's message. On success the caller is told first, then the
        // created event carries the budget to any registered receiver, including this widget's
        // own.
        super.createBudget(budget, new GenericListener() {
            @Override
            public void onError(Response response) {
                getView().updateButtonLoader(false);
                AlertDialogError.showErrorDialog(context, context.getString(R.string.error), response.getErrorMessage());
            }

            @Override
            public void onSuccess(String id) {
                listener.onSuccess(id);
                EventHelper.publish("bb.action.budgets.created", budget);
            }
        });
    }

    @Override
    public void deleteBudget(@NonNull BudgetItem item, @NonNull GenericListener listener) {
        // Errors pass through unchanged, and only a success publishes the deleted event. Its
        // payload is the whole item, which BudgetDeletedReceiver decodes back into a BudgetItem.
        super.deleteBudgetById(item.getId(), new GenericListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response);
                EventHelper.publish("bb.action.budgets.deleted", item);
            }
        });
    }

    @Override
    public void destroy() {
        // Undoes the five registrations made in start so that no receiver keeps calling into this
        // widget's view after it is destroyed.
        Backbase.getInstance().unregisterObserver(budgetDeletedReceiver);
        Backbase.getInstance().unregisterObserver(budgetCreatedReceiver);
        Backbase.getInstance().unregisterObserver(budgetUpdatedReceiver);
        Backbase.getInstance().unregisterObserver(budgetOpenEditReceiver);
        Backbase.getInstance().unregisterObserver(budgetSelectCategoryReceiver);

        super.destroy();
    }

    @Override
    public int getThresholdColor() {
        // The preference may be missing or not a colour. Color.parseColor throws for both, and the
        // broad catch covers each case: "#FF0000" parses, while "reddish" or null falls back to
        // budgets_progress_normal.
        String colorString = renderable.getPreference("thresholdColor");

        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return ResourcesCompat.getColor(context.getResources(), R.color.budgets_progress_normal, null);
        }
    }

    @Override
    public void getTransactionCategoryTotals(String categoryId) {
        // Moving back one month also rolls the year. Calendar.MONTH is zero-based, so a run in
        // January leaves MONTH at 11 (December) of the previous year, and only that month index is
        // passed on.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);

        Date[] dateRange = SpendingDateUtils.determineMonthlyPeriod(calendar.get(Calendar.MONTH));
        String monthName = SpendingDateUtils.getMonthName(calendar.get(Calendar.MONTH));

        // Only debits in the computed month range are totalled. The listener keeps the month name
        // and category id so it can pick the one category out of the response.
        CategoryTotalsRequest categoryTotalsRequest = new CategoryTotalsRequest(CreditDebitIndicator.DBIT, dateRange[0], dateRange[1]);
        categoryTotalsRequest.setIntervalDuration(IntervalDuration.MONTHLY);

        transactionsClientExtended.getCategoryTotals(categoryTotalsRequest, new CategoryTotalsListenerImpl(monthName, categoryId));
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        // These event names are the ones createBudget, deleteBudget and updateBudget publish, so
        // this widget's own writes come back to it through the matching receivers.
        super.start(renderable, container);
        Backbase.getInstance().registerObserver("bb.action.budgets.deleted", budgetDeletedReceiver);
        Backbase.getInstance().registerObserver("bb.action.budgets.created", budgetCreatedReceiver);
        Backbase.getInstance().registerObserver("bb.action.budgets.edited", budgetUpdatedReceiver);
        Backbase.getInstance().registerObserver("bb.action.budgets.edit-budget", budgetOpenEditReceiver);
        Backbase.getInstance().registerObserver("bb.action.budgets.category.selector", budgetSelectCategoryReceiver);
    }

    @Override
    public void resume() {
        super.resume();
        // Loaded: the event that opened this screen (the category picked for a new budget, the budget to edit),
        // published before it existed, is replayed to it.
        prepareBufferListener(context, getRenderableItem());
        sendItemLoadedEvent(renderable);
    }

    @Override
    public void updateBudget(@NonNull BudgetItem budget, @NonNull GenericListener listener) {
        // Only the id, name and spending limit go into the update request. The edited event still
        // carries the full BudgetItem that was passed in.
        super.updateBudgetById(budget.getId(), budget.getBudgetName(), budget.getSpendingLimit(), new GenericListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response);
                EventHelper.publish("bb.action.budgets.edited", budget);
            }
        });
    }

    /**
     * The event's payload is ignored. Any selector event becomes a navigation event that opens
     * categories, tagged with this widget's renderable id.
     */
    public final class BudgetSelectCategoryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            EventHelper.publishNavigationEvent("bb.action.categories.open", getRenderable().getId());
        }
    }

    /**
     * The payload is decoded as a BudgetItem and handed straight to the view to fill its edit
     * form.
     */
    public final class BudgetOpenEditReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BudgetItem budgetItem = EventHelper.getEventPayload(intent, BudgetItem.class);
            getView().updateViewWithBudget(budgetItem);
        }
    }

    /**
     * Only a list view applies edits; any other view type ignores this event without decoding the
     * payload.
     */
    public final class BudgetUpdatedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getView() instanceof BudgetsWidgetListView) {
                BudgetItem budgetItem = EventHelper.getEventPayload(intent, BudgetItem.class);
                getView().updateViewWithBudgetUpdated(budgetItem);
            }
        }
    }

    public final class BudgetCreatedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Budget budget = EventHelper.getEventPayload(intent, Budget.class);
            getView().updateViewWithBudgetCreated(budget);
        }
    }

    /**
     * A payload that does not decode to a BudgetItem arrives as null and is skipped, so the view
     * is never asked to remove null.
     */
    public final class BudgetDeletedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BudgetItem budgetItem = EventHelper.getEventPayload(intent, BudgetItem.class);
            if (null != budgetItem) {
                getView().updateViewWithBudgetDeleted(budgetItem);
            }
        }
    }

    /**
     * A new instance is made per request, binding the month and the category being looked up to
     * that request's reply.
     */
    public final class CategoryTotalsListenerImpl implements CategoryTotalsListener {
        private final String dbsCategoryId;
        private final String monthName;

        public CategoryTotalsListenerImpl(String monthName, String dbsCategoryId) {
            this.dbsCategoryId = dbsCategoryId;
            this.monthName = monthName;
        }

        /**
         * Both error overloads clear the spent amount with null, the same result as a reply that
         * lacks the category.
         */
        @Override
        public void onError(ErrorResponse response) {
            getView().updateSpentAmount(null);
        }

        @Override
        public void onError(Response response) {
            getView().updateSpentAmount(null);
        }

        @Override
        public void onSuccess(CategoryTotalResponse response) {
            // For example, with id "food" and items [("Transport", 40), ("FOOD", 120)], the second
            // item matches and the view gets 120.
            MonthTotal monthTotal = getMonthTotalFromCategoryItems(response.getItems());
            if (monthTotal == null) {
                getView().updateSpentAmount(null);
            } else {
                getView().updateSpentAmount(monthTotal.total);
            }
        }

        /**
         * Returns the first item whose category equals the id, ignoring case. An empty list or no
         * match returns null.
         */
        private MonthTotal getMonthTotalFromCategoryItems(@NonNull List<CategoryItem> categories) {
            for (CategoryItem category : categories) {
                if (category.getCategory().equalsIgnoreCase(dbsCategoryId)) {
                    return new MonthTotal(monthName, category.getTotalAmount());
                }
            }
            return null;
        }
    }
}
