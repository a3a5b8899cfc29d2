/*
 * Hosts the consumer loan inquiry screen: it supplies the product summary header layout and, after
 * each resume, sets the collapsing toolbar's title and lets the user expand or collapse it by
 * hand.
 */
package com.galdalor.model.view.widget.loaninquiry.views.consumer;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

/**
 * Activity to host Consumer Loan Inquiry widget
 */
public class ConsumerLoanInquiryActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }
    
    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.consumer_loan_inquiry_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
