/*
 * Hosts the housing loan inquiry screen on GenericActivity, supplying the product summary header
 * layout and, on each resume, setting the collapsing toolbar title and allowing manual expand and
 * collapse.
 */
package com.galdalor.model.view.widget.loaninquiry.views.housing;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class HousingLoanInquiryActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.loan_inquiry_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
