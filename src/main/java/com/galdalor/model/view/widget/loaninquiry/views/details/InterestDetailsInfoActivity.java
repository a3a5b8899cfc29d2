/*
 * Hosts the interest details info screen with the product summary header; after each resume it
 * sets the collapsing toolbar's title and turns off manual expand and collapse.
 */
package com.galdalor.model.view.widget.loaninquiry.views.details;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class InterestDetailsInfoActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }
    
    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.interest_details_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(false);
    }
}
