/*
 * Broadcast receiver that asks its contract to apply the filter whenever any broadcast arrives.
 * The context and intent are ignored, so the broadcast is only a trigger.
 */
package com.galdalor.model.view.widget.filter.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.view.widget.filter.core.contract.FilterContract;

public class ApplyFilterReceiver extends BroadcastReceiver {

    private FilterContract contract;

    public ApplyFilterReceiver(final FilterContract contract) {
        this.contract = contract;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        contract.applyFilter();
    }
}
