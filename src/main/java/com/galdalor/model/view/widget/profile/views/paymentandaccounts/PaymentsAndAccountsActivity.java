/*
 * Activity shell for the payments-and-accounts screen. It uses the transactions header layout and,
 * after each resume, sets the collapsing toolbar title and allows manual expand and collapse.
 */
package com.galdalor.model.view.widget.profile.views.paymentandaccounts;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class PaymentsAndAccountsActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil
                .setTitle(getString(R.string.private_banker_payments_and_accounts));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);

    }
}
