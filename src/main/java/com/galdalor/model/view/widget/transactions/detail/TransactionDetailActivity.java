/*
 * Transaction detail screen on the shared activity base with a fixed header layout. On each
 * post-resume it sets the toolbar title from a string resource and allows manual expand and
 * collapse.
 */
package com.galdalor.model.view.widget.transactions.detail;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class TransactionDetailActivity extends GenericActivity {


    @Override
    public boolean activityShouldFinishOnBackPressed() {
        // Returning true asks the base class to finish this activity on back press.
        return true;
    }

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_details_header_view;
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.transactions_detail_header_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
