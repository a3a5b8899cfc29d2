/*
 * Receives a broadcast with a boolean payload and hands the value to the controller's setShade.
 * True puts the shadow drawable behind both the toolbar and the collapsing layout, and false
 * paints both plain white. An intent without a payload changes nothing.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.BooleanPayload;

public final class CollapsingToolbarController$SetShadowToTollbarReceiver extends BroadcastReceiver {
    final CollapsingToolbarController controller;

    public CollapsingToolbarController$SetShadowToTollbarReceiver(CollapsingToolbarController collapsingToolbarController, int i) {
        this(collapsingToolbarController);
    }

    private CollapsingToolbarController$SetShadowToTollbarReceiver(CollapsingToolbarController collapsingToolbarController) {
        this.controller = collapsingToolbarController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BooleanPayload booleanPayload = EventHelper.getEventPayload(intent, BooleanPayload.class);
        if (booleanPayload != null) {
            this.controller.setShade(booleanPayload.getValue());
        }
    }
}
