/*
 * Hosts the standing orders screen in the generic activity shell with a large collapsing header.
 */
package com.galdalor.model.view.widget.payments.standingorder;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class StandingOrderActivity extends GenericActivity {

    public static final String PRODUCT_OBJ = "product_object";

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.standing_order_standing_orders));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
