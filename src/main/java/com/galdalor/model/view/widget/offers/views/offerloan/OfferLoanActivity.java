/*
 * Screen that hosts the loan offer widget. It supplies the product summary header layout, and on
 * every resume it sets the collapsing toolbar to the offers title and lets the user expand or
 * collapse it.
 */
package com.galdalor.model.view.widget.offers.views.offerloan;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class OfferLoanActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.more_widget_offers_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
