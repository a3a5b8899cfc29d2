/*
 * Shows payment details in a large collapsing header layout, and on every resume sets the toolbar
 * title and lets the user expand or collapse the header by hand.
 */
package com.galdalor.model.view.widget.paymentoverview;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class PaymentOverviewActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.payment_details_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

}
