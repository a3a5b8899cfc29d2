/*
 * Broadcast receiver that asks its widget to turn each received intent into a Product and, when
 * one comes back, hands it to the widget's current view to redraw.
 */
package com.galdalor.android.widget.productsummary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.widget.productsummary.core.contract.ProductSummaryView;

public final class OnAccountReceived extends BroadcastReceiver {

    final ProductSummaryWidget widget;

    /**
     * The widget is needed for two things: parsing the intent and reaching the view that exists at
     * receive time.
     */
    OnAccountReceived(ProductSummaryWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Product product = widget.getProductFromIntent(intent);
        if (product != null) {
            ((ProductSummaryView) widget.getView()).updateViewWithProduct(product);
        } else {
            // A missing or unreadable payload is ignored.
            return;
        }
    }
}
