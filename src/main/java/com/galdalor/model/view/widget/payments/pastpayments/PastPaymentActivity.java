/*
 * Hosts the past-payments screen in the large-header layout. On each resume it sets the collapsing
 * toolbar title and allows manual expand and collapse. On back it publishes a filter-clear event
 * before the normal back handling.
 */
package com.galdalor.model.view.widget.payments.pastpayments;

import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class PastPaymentActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.past_payments));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public void onBackPressed() {
        // PastPaymentWidget listens for this event name and resets its filter to the current
        // account only.
        EventHelper.publish("bb.action.pastpayment.filter.clear.back");
        super.onBackPressed();
    }
}
