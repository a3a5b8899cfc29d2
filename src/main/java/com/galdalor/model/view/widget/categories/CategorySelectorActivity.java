/*
 * Closes itself through the normal back handling as soon as a budget-create action or a
 * budget-created event is published, and keeps its collapsing toolbar shut. One receiver is
 * registered for both events in onCreate and removed in onDestroy.
 */
package com.galdalor.model.view.widget.categories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class CategorySelectorActivity extends GenericActivity {

    private final BudgetCreatedReceiver budgetCreatedReceiver = new BudgetCreatedReceiver();

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_details_header_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Backbase.getInstance().registerObserver("bb.action.budgets.create-budget", budgetCreatedReceiver);
        // Both actions share one receiver, so the single unregister call in onDestroy drops both.
        Backbase.getInstance().registerObserver("bb.action.budgets.created", budgetCreatedReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Backbase.getInstance().unregisterObserver(budgetCreatedReceiver);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the toolbar is collapsed and locked again each time this screen
        // comes back.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(false);
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
    }

    public final class BudgetCreatedReceiver extends BroadcastReceiver {

        private BudgetCreatedReceiver() {
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            onBackPressed();
        }
    }
}
