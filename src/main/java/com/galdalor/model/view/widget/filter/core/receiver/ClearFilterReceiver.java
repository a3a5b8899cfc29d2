/*
 * Broadcast receiver that resets the contract's filter to a fresh FilterQueryItem, keeping only
 * the selected product. It then publishes a clear-back navigation event that carries the reset
 * filter and the renderable's id.
 */
package com.galdalor.model.view.widget.filter.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

public class ClearFilterReceiver extends BroadcastReceiver {

    private FilterContract contract;

    public ClearFilterReceiver(final FilterContract contract) {
        this.contract = contract;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final FilterQueryItem filter = new FilterQueryItem();

        // getFilter is dereferenced here, so the contract must already hold a filter. Carrying the
        // product over means clearing never drops it.
        if (contract.getFilter().getSelectedProduct() != null) {
            filter.setSelectedProduct(contract.getFilter().getSelectedProduct());
        }

        contract.setFilter(filter);

        EventHelper.publishNavigationEvent("bb.action.transaction.filter.clear.back", contract.getRenderable().getId(),
                filter);
    }
}
