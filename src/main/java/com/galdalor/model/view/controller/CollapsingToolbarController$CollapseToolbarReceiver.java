/*
 * Receives a broadcast with a boolean payload and passes the value to the controller's
 * collapseToolbar. That method hands it straight to AppBarLayout.setExpanded, so true expands the
 * app bar and false collapses it. An intent without a payload changes nothing.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.BooleanPayload;

public final class CollapsingToolbarController$CollapseToolbarReceiver extends BroadcastReceiver {
    final CollapsingToolbarController controller;

    public CollapsingToolbarController$CollapseToolbarReceiver(CollapsingToolbarController collapsingToolbarController, int i) {
        this(collapsingToolbarController);
    }

    private CollapsingToolbarController$CollapseToolbarReceiver(CollapsingToolbarController collapsingToolbarController) {
        this.controller = collapsingToolbarController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BooleanPayload booleanPayload = EventHelper.getEventPayload(intent, BooleanPayload.class);
        if (booleanPayload != null) {
            this.controller.collapseToolbar(booleanPayload.getValue());
        }
    }
}
