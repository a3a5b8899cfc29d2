/*
 * Screen with a large custom header that runs its own back-press handling when the standing-order
 * finish success event is received.
 */
package com.galdalor.model.view.widget.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class PaymentActivity extends GenericActivity {

    OnBackPressedReceiver onBackPressedReceiver =
            new OnBackPressedReceiver();

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so the receiver can no longer call onBackPressed on
        // this activity once it is torn down.
        Backbase.getInstance().unregisterObserver(onBackPressedReceiver);
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Registers on every resume, not only once in onCreate. The receiver is removed only in
        // onDestroy.
        Backbase.getInstance().registerObserver("bb.action.standing.order.finish.success", onBackPressedReceiver);
        // Allows the user to expand and collapse the toolbar by hand while this screen is showing.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    /**
     * Non-static inner class, so onBackPressed runs on the enclosing activity that registered it.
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
