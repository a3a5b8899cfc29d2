/*
 * Hosts the additional loan inquiry screen on the generic activity. It supplies the product
 * summary header layout and, on every resume, sets the collapsing toolbar's title and lets the
 * user expand or collapse the toolbar by hand.
 */
package com.galdalor.model.view.widget.loaninquiry.views.additional;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

/**
 * An instance of {@link GenericActivity} used to handle the additional loan inquiry
 */
public class AdditionalLoanInquiryActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        CollapsingToolbarControllerUtil.setTitle(getString(R.string.additional_loan_inquiry_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
