/*
 * Shows the standing-order review screen under a large header and closes itself when the
 * finish-success action is observed. An inner receiver is registered for that action in
 * onPostResume and removed in onPause, so it only reacts while the screen is resumed.
 */
package com.galdalor.model.view.widget.payments.standingorderreview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class StandingOrderReviewActivity extends GenericActivity {

    OnBackPressedReceiver onBackPressedReceiver = new OnBackPressedReceiver();

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver calls this activity's onBackPressed, so it is removed while the screen is
        // paused and added back on the next resume.
        Backbase.getInstance().unregisterObserver(onBackPressedReceiver);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Registration sits in onPostResume, not onCreate, so each return to the screen restores
        // what onPause removed.
        Backbase.getInstance().registerObserver("bb.action.standing.order.finish.success", onBackPressedReceiver);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.standing_order_new_standing_order));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);

    }

    /**
     * Non-static, so onReceive can reach the enclosing activity's onBackPressed.
     */
    public final class OnBackPressedReceiver extends BroadcastReceiver {

        private OnBackPressedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            onBackPressed();
        }

    }
}
