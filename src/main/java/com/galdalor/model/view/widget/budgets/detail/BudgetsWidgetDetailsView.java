/*
 * Read-only screen for one budget that maps the options-menu edit and delete actions to the
 * contract. updateViewWithBudget stores the item, binds it into the inflated layout through
 * BudgetViewHolder with the contract's threshold colour, sets the toolbar title to the category
 * title, and adds delete and edit menu items. Those items publish the same event names that
 * onCreate observes, so both actions work on the stored budgetItem and depend on
 * updateViewWithBudget having run first. A "bb.action.budgets.edited" event finishes the hosting
 * activity.
 */
package com.galdalor.model.view.widget.budgets.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.budgets.BudgetViewHolder;
import com.galdalor.model.view.widget.budgets.BudgetsContractExtended;
import com.galdalor.model.view.widget.budgets.BudgetsViewExtended;

public class BudgetsWidgetDetailsView extends BaseNativeView<BudgetsContractExtended> implements BudgetsViewExtended<BudgetsContractExtended> {

    private ViewGroup viewGroup;
    /**
     * Null until updateViewWithBudget runs; onResume replays it to rebuild the view, title and
     * menu items.
     */
    BudgetItem budgetItem;
    public BudgetsWidgetDetailsView(Context context) {
        super(context);
    }

    private void initializeViews(ViewGroup nativeVG) {
        // Holds the inflated root (nativeVG itself, since it was passed as the inflate root); each
        // updateViewWithBudget binds into it.
        this.viewGroup = nativeVG;
    }

    @Override
    public void onCreate(ViewGroup nativeVG) {
        super.onCreate(nativeVG);
        final ViewGroup viewParent = (ViewGroup) View.inflate(getContext(), R.layout.budgets_detail_layout, nativeVG);
        initializeViews(viewParent);

        final EventObservable onBudgetListItemClick = new EventObservable("bb.action.budgets.edit");
        onBudgetListItemClick.observe(this, new BudgetsUpdateReceiver());

        final EventObservable onBudgetListItemDelete = new EventObservable("bb.action.budgets.delete");
        onBudgetListItemDelete.observe(this, new BudgetsDeleteReceiver());

        final EventObservable onBudgetEdited = new EventObservable("bb.action.budgets.edited");
        // When an edit completes elsewhere, this screen closes rather than refreshing itself. The
        // edit form covers this screen, so the receiver stays registered from create to destroy.
        onBudgetEdited.observeOnce(this, new BudgetsUpdatedReceiver());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fixed "Edit Budget" title shows only while no budget is held; otherwise the
        // updateViewWithBudget call below replaces it with the category title.
        CollapsingToolbarControllerUtil.setTitle("Edit Budget");
        if(this.budgetItem != null) {
            updateViewWithBudget(this.budgetItem);
        }
    }

    @Override
    public void updateSpentAmount(Amount amount) {

    }

    @Override
    public void updateViewWithBudget(BudgetItem budget) {
        this.budgetItem = budget;
        // A fresh holder is built on every call, with a null second argument, and binds straight
        // into the screen's root group.
        final BudgetViewHolder viewHolder = new BudgetViewHolder(viewGroup, null);
        viewHolder.bind(budget, getContract().getThresholdColor());
        CollapsingToolbarControllerUtil.setTitle(TransactionCategoryUtil.getCategory(budget.getCategoryName()).getTitle(getContext()));
        // The last arguments are the event names observed in onCreate, so tapping these menu items
        // reaches BudgetsDeleteReceiver and BudgetsUpdateReceiver.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_delete, R.string.budgets_action_delete_label, "bb.action.budgets.delete");
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_edit, R.string.budgets_action_edit_label, "bb.action.budgets.edit");
    }

    @Override
    public void updateViewWithBudgetCreated(Budget budget) {
        // ignore
    }

    @Override
    public void updateViewWithBudgetUpdated(BudgetItem budget) {
        // ignore
    }

    @Override
    public void updateViewWithBudgetDeleted(BudgetItem budget) {
    }

    @Override
    public void updateButtonLoader(Boolean isLoading) {
    }

    public final class BudgetsUpdateReceiver extends BroadcastReceiver {

        private BudgetsUpdateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the stored budgetItem as it stands, so this needs updateViewWithBudget to
            // have run; otherwise the contract receives null.
            getContract().showEditBudget(budgetItem);
        }
    }

    public final class BudgetsUpdatedReceiver extends BroadcastReceiver{

        private BudgetsUpdatedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ((AppCompatActivity)getContext()).finish();
        }
    }

    public final class BudgetsDeleteReceiver extends BroadcastReceiver {

        private BudgetsDeleteReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each delete event creates a new listener, and budgetItem is read again when an error
            // comes back.
            getContract().deleteBudget(
                    budgetItem,
                    new DeleteBudgetListener()
            );
        }

        public final class DeleteBudgetListener implements GenericListener {

            private DeleteBudgetListener() {
            }

            @Override
            public void onError(Response response) {
                // The failure title is formatted with the category's display title, so the message
                // names the category that could not be deleted.
                String label = TransactionCategoryUtil.getCategory(budgetItem.getCategoryName())
                        .getTitle(getContext());
                NudgeControllerUtil.showErrorNotification(
                        String.format(
                                getContext().getResources().getString(R.string.budgets_delete_failed_title),
                                label
                        ),
                        getContext().getResources().getString(R.string.budgets_delete_failed_message)
                );
            }

            @Override
            public void onSuccess(String s) {
                // On success it publishes the same shared finish event as the form, rather than
                // closing the activity directly.
                EventHelper.publish("bb.event.shared.form.finish");
            }
        }
    }
}
