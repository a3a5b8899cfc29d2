/*
 * Shows a net-worth header with an amount and a subtitle, filled from an event payload rather than
 * from the intent that started the activity. onCreate binds the two header text views and
 * registers a receiver for the show-title event, and onDestroy unregisters it. The receiver
 * formats the amount with a prefix unless it is zero and reveals each view only when its data is
 * present. After each resume the collapsing toolbar is allowed to be expanded and collapsed by
 * hand.
 */
package com.galdalor.model.view.widget.product360.networth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.NumberUtil;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.product360.networth.util.NetworthToolbarData;

public class NetworthActivity extends GenericActivity {

    public static final String PRODUCT_OBJ = "networth_object";
    private TextView tvProductNumber;
    private TextView tvProductAmount;
    /**
     * One final instance, so the object unregistered in onDestroy is the same one registered in
     * onCreate.
     */
    private final NetworthShowTitleDataReceiver networthGetDataReceiver = new NetworthShowTitleDataReceiver();

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvProductNumber = findViewById(R.id.tvProductNumber);
        tvProductAmount = findViewById(R.id.tvProductAmount);

        // Registered after the views are found, so the receiver never writes to unbound fields.
        Backbase.getInstance().registerObserver("bb.event.show.networth.title.data", networthGetDataReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the receiver once the activity
        // is being torn down.
        Backbase.getInstance().unregisterObserver(networthGetDataReceiver);
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    public final class NetworthShowTitleDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                NetworthToolbarData data = EventHelper.getEventPayload(intent, NetworthToolbarData.class);
                if (data != null) {
                    if (data.getNetworthAmount() != null) {
                        // The prefix is dropped for a zero value; with prefix "+", an amount of 0
                        // shows only the formatted zero, while 150 shows "+" before the formatted
                        // 150.
                        final String finalAmount = (NumberUtil.isZeroValue(data.getNetworthAmount().getValue()) ?
                                "" : data.getPrefix()) + CurrencyUtil.formatAmount(data.getNetworthAmount().getValue(),
                                        data.getNetworthAmount().getCurrency());
                        tvProductAmount.setText(finalAmount);
                        // The views become visible only here, so when a payload lacks an amount or
                        // subtitle they keep their layout state.
                        tvProductAmount.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(data.getSubtitle())) {
                        tvProductNumber.setText(data.getSubtitle());
                        tvProductNumber.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

}
