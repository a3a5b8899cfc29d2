/*
 * Shows an upcoming payment's details under the same header layout as the upcoming-payments
 * screen. The toolbar is kept collapsed and cannot be expanded by hand, and a send-refusal item is
 * added to the options menu on each resume.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class UpcomingPaymentDetailsActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_upcoming_payments_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Both settings are applied after super.onPostResume on every resume, so the toolbar
        // returns to collapsed each time the screen comes back.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(false);
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_send_refusal, R.string.payment_upcoming_details_send_refusal_title,
                "bb.event.payment.details.sent.refusal.menu");
    }
}
