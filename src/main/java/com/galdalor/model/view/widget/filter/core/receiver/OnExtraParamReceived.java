/*
 * Broadcast receiver that reads a FilterQueryItem payload from the intent and installs it as the
 * contract's filter. When it was built with a mode, it switches the contract to that mode first.
 */
package com.galdalor.model.view.widget.filter.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.filter.views.model.FilterType;

public class OnExtraParamReceived extends BroadcastReceiver {

    private FilterContract contract;
    /**
     * Null when the one-argument constructor is used, in which case the contract's mode is left
     * untouched.
     */
    private FilterType mode;

    public OnExtraParamReceived(final FilterContract contract) {
        this.contract = contract;
    }

    public OnExtraParamReceived(final FilterContract contract, final FilterType mode) {
        this.contract = contract;
        this.mode = mode;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null intent leaves both the mode and the filter unchanged.
        if (intent != null) {
            FilterQueryItem extraParam = EventHelper.getEventPayload(intent, FilterQueryItem.class);
            // A missing payload becomes an empty filter, so setFilter never receives null from
            // this receiver.
            extraParam = extraParam != null ? extraParam : new FilterQueryItem();
            if (mode != null) {
                contract.setMode(mode);
            }
            contract.setFilter(extraParam);
        }
    }
}
