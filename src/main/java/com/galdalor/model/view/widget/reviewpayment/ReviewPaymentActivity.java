/*
 * Payment review screen with a large header that turns the app's go-back broadcast into a normal
 * back press. The observer is registered in onPostResume and removed in onPause, so the go-back
 * action is handled only while the screen is resumed, and each registration is matched by an
 * unregister. Resuming also enables manual expand and collapse of the collapsing toolbar.
 */
package com.galdalor.model.view.widget.reviewpayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class ReviewPaymentActivity extends GenericActivity {

    OnBackPressedReceiver onBackPressedReceiver = new OnBackPressedReceiver();

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Backbase.getInstance().unregisterObserver(onBackPressedReceiver);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        Backbase.getInstance().registerObserver("bb.action.go.back", onBackPressedReceiver);
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    public final class OnBackPressedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBackPressed();
        }

    }
}
