/*
 * Offers screen activity on GenericActivity: it supplies the product summary header layout and,
 * after each resume, sets the collapsing toolbar title to the offers title and allows manual
 * expand and collapse.
 */
package com.galdalor.model.view.widget.offers;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class OffersActivity extends GenericActivity {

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
