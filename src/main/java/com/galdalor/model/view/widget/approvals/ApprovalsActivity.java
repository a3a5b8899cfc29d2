/*
 * Activity that uses the product summary header as its custom header and, after each resume,
 * allows the collapsing toolbar to be expanded or collapsed by hand.
 */
package com.galdalor.model.view.widget.approvals;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class ApprovalsActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
