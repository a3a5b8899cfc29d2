/*
 * Payment order screen that runs its own back handling when the standing-order finish-success
 * action arrives. On each post-resume it registers its receiver for that action and allows manual
 * expand and collapse of the collapsing toolbar, and in onDestroy it unregisters the same
 * receiver.
 */
package com.galdalor.model.view.widget.paymentorder;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

@SuppressLint("Registered")
public class PaymentOrderActivity extends GenericActivity {

    /**
     * One instance is kept so the object unregistered in onDestroy is the one that was registered.
     */
    OnBackPressedReceiver onBackPressedReceiver = new OnBackPressedReceiver();

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;

    }

    @Override
    public void onDestroy() {
        Backbase.getInstance().unregisterObserver(onBackPressedReceiver);
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Backbase.getInstance().registerObserver("bb.action.standing.order.finish.success", onBackPressedReceiver);
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    /**
     * Reacts to the registered action by calling the activity's onBackPressed.
     */
    private final class OnBackPressedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBackPressed();
        }
    }

}
