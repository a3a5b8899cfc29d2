/*
 * Hosts the budgets screen as a native widget. onCreate inflates the layout, finds the list and
 * swipe-refresh views, builds a two-column grid with spacing and a paging listener, then starts
 * the first fetch; onResume sets the toolbar title for the current month and adds a create action.
 * Every fetch goes through the contract's getBudgets, and its result lands in BudgetsListenerImpl,
 * which fills the adapter. Tapping a card opens an edit/delete chooser; a completed create, update
 * or delete triggers a refetch, and create and update also show a delayed success notice.
 */
package com.galdalor.model.view.widget.budgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.BaseNativeView;

import java.util.Date;

public class BudgetsWidgetListView extends BaseNativeView<BudgetsContractExtended> implements BudgetsViewExtended<BudgetsContractExtended> {

    /**
     * Shared by the grid layout manager and the spacing decoration, so both agree on which column
     * an item falls in.
     */
    private static final int NUMBER_OF_COLUMNS = 2;
    /**
     * Package-visible so BudgetsListenerImpl tags its error displays with the same budgets type.
     */
    final static ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.BUDGETS;

    /**
     * Assigned in initializeViews and read directly by BudgetsListenerImpl; null until onCreate
     * runs.
     */
    WidgetListView widgetListView;

    /**
     * Created in initList and filled by BudgetsListenerImpl after a successful, non-empty fetch.
     */
    BudgetsListAdapter adapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    public BudgetsWidgetListView(Context context) {
        super(context);
    }

    @Override
    public void updateSpentAmount(Amount spentAmount) {

    }

    @Override
    public void onCreate(ViewGroup parentView) {
        super.onCreate(parentView);

        // With parentView as root the layout is attached to it and parentView itself is returned,
        // so the cast holds and the later lookups search the parent.
        View budgetsLayout = View.inflate(getContext(), R.layout.budgets_layout, parentView);

        // Must come before initList, which passes widgetListView and swipeRefreshLayout into the
        // list setup.
        initializeViews((ViewGroup) budgetsLayout);
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();

        setHeader();
    }

    /**
     * Sets the monthly list title and adds the 'Create budget' options menu item
     */
    private void setHeader() {
        // The title is the localized header, a space, then today's date formatted as the current
        // month.
        CollapsingToolbarControllerUtil.setTitle(getContext().getResources().getString(R.string.budgets_monthly_list_header) + " " + DateDisplayFormatUtil.toCurrentMonthFormat(new Date()));
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_nlb_ico_add, R.string.budgets_action_create_label, "bb.action.budgets.category.selector");
    }

    private void initList() {

        //Assign the adapter, the grid layout and the paging listener
        adapter = new BudgetsListAdapter(item -> showChooser((BudgetItem) item), getContract().getThresholdColor());
        // The paging listener's only action is to call getBudgets again.
        widgetListView.initialize(new GridLayoutManager(getContext(), NUMBER_OF_COLUMNS), adapter, swipeRefreshLayout, new ShouldLoadNextPageListenerImpl(this));

        //Adding ItemDecoration for spacing between grid items
        widgetListView.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(NUMBER_OF_COLUMNS));

        // First fetch; its result arrives in BudgetsListenerImpl.
        getBudgets();
    }

    /**
     * Single fetch entry point, package-visible for the paging listener. It is called on create,
     * after create, update and delete, and on paging, and it builds a new result listener for each
     * call.
     */
    final void getBudgets() {
        getContract().getBudgets(true, new BudgetsListenerImpl(this));
    }

    /**
     * Method to initialize the view components
     *
     * @param budgetsLayout the parent view
     */
    private void initializeViews(ViewGroup budgetsLayout) {
        swipeRefreshLayout = budgetsLayout.findViewById(R.id.swipeRefreshLayout);
        widgetListView = budgetsLayout.findViewById(R.id.widgetListView);
    }

    @Override
    public void updateViewWithBudget(BudgetItem budget) {

    }

    /**
     * Called after a budget was been updated and updates the view accordingly
     *
     * @param budget the updated budget
     */
    @Override
    public void updateViewWithBudgetUpdated(BudgetItem budget) {
        // The category title is looked up from the budget's category name and inserted into the
        // localized success title.
        String title = String.format(getContext().getResources().getString(R.string.budgets_edit_success_title),
                TransactionCategoryUtil.getCategory(budget.getCategoryName()).getTitle(getContext()));

        final String message = getContext().getResources().getString(R.string.budgets_edit_success_message);

        // Refetch so the grid shows the edited values.
        getBudgets();

        // Posted 300 ms later on a Handler bound to the calling thread's looper, so the notice
        // runs after this method returns.
        new Handler().postDelayed(() -> showUpdatedNotification(title, message), 300);
    }

    /**
     * Called after a budget was deleted and updates the view accordingly
     *
     * @param budget the deleted budget
     */
    @Override
    public void updateViewWithBudgetDeleted(BudgetItem budget) {
        // The grid is not edited locally; it is refreshed by refetching.
        getBudgets();
    }

    /**
     * Called after a budget was been created and updates the view accordingly
     *
     * @param budget the created budget
     */
    @Override
    public void updateViewWithBudgetCreated(final Budget budget) {
        // Same title lookup as for an update, but built from a Budget rather than a BudgetItem.
        String title = String.format(getContext().getResources().getString(R.string.budgets_create_success_title),
                TransactionCategoryUtil.getCategory(budget.getCategoryName())
                        .getTitle(getContext()));

        String message = getContext().getResources().getString(R.string.budgets_create_success_message);

        getBudgets();

        // Delayed by 300 ms like the update notice.
        new Handler().postDelayed(() -> showCreatedNotification(title, message), 300);
    }

    @Override
    public void updateButtonLoader(Boolean isUpdateSuccessful) {

    }


    /**
     * Asks for confirmation first; the negative button has no listener, so cancel only closes the
     * dialog.
     */
    private void deleteBudget(final BudgetItem budget) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.budgets_delete_alert_title))
                .setMessage(getContext().getString(R.string.budgets_delete_alert_message))
                .setPositiveButton(getContext().getString(R.string.budgets_delete_action_title),
                        (dialog, which) -> onDeleteConfirmed(budget, dialog, which))
                .setNegativeButton(getContext().getString(R.string.budgets_cancel_action_title), null)
                .show();
    }

    /**
     * On success the list is refetched through updateViewWithBudgetDeleted; on failure an error
     * notification names the budget's category.
     */
    private void onDeleteConfirmed(final BudgetItem budget, DialogInterface dialog, int which) {
        getContract().deleteBudget(budget, new GenericListener() {
            @Override
            public void onSuccess(String successResponse) {
                updateViewWithBudgetDeleted(budget);
            }

            @Override
            public void onError(Response errorResponse) {
                final String budgetCategoryIdTitle = TransactionCategoryUtil.getCategory(budget.getCategoryName()).getTitle(getContext());

                String errorTitle = String.format(getContext().getResources().getString(R.string.budgets_delete_failed_title), budgetCategoryIdTitle);
                String errorMessage = getContext().getResources().getString(R.string.budgets_delete_failed_message);

                NudgeControllerUtil.showErrorNotification(errorTitle, errorMessage);
            }
        });
    }

    /**
     * Editing is handed to the contract, which later reports back through
     * updateViewWithBudgetUpdated.
     */
    private void editBudget(BudgetItem budget) {
        getContract().showEditBudget(budget);
    }

    private static void showCreatedNotification(String title, String message) {
        NudgeControllerUtil.showSuccessNotification(title, message);
    }

    private static void showUpdatedNotification(String title, String message) {
        NudgeControllerUtil.showSuccessNotification(title, message);
    }

    /**
     * Builds a custom two-button dialog. Each button runs its action and then dismisses the
     * chooser, so the delete confirmation opens as the chooser closes.
     */
    private void showChooser(BudgetItem budget) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent because the dialog supplies the container; the lint warning
        // about a null root is suppressed.
        @SuppressLint("InflateParams") final View myView = inflater.inflate(R.layout.view_edit_delete_dialog, null);

        final TextView editButton = myView.findViewById(R.id.custom_dialog_edit);
        final TextView deleteButton = myView.findViewById(R.id.custom_dialog_delete);

        builder.setView(myView);
        // The dialog is created before the listeners are set so the lambdas can capture it and
        // dismiss it.
        final AlertDialog dialog = builder.create();
        editButton.setOnClickListener(v -> {
            editBudget(budget);
            dialog.dismiss();
        });
        deleteButton.setOnClickListener(v -> {
            deleteBudget(budget);
            dialog.dismiss();
        });

        dialog.show();
    }
}
