/*
 * Broadcast receiver that installs the FilterQueryItem carried by the intent as the contract's
 * filter.
 */
package com.galdalor.model.view.widget.filter.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

public class OnFilterReceived extends BroadcastReceiver {

    private FilterContract contract;

    public OnFilterReceived(final FilterContract contract) {
        this.contract = contract;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // No fallback is applied: the payload goes to setFilter exactly as getEventPayload returns
        // it. OnExtraParamReceived, by contrast, substitutes an empty filter for a missing
        // payload.
        final FilterQueryItem filterQueryItem = EventHelper.getEventPayload(intent, FilterQueryItem.class);
        contract.setFilter(filterQueryItem);
    }
}
