/*
 * Screen that uses the transaction details header layout. After each resume it allows the user to
 * expand and collapse the collapsing toolbar by hand, then sets the toolbar to not expanded.
 */
package com.galdalor.model.view.widget.budgets;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class BudgetActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_details_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the toolbar returns to the not-expanded setting each time the
        // screen comes back.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
    }
}
