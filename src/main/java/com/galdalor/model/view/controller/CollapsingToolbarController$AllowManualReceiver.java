/*
 * Receives a broadcast with a boolean payload and stores its value as the controller's manual
 * expand and collapse permission. The app bar behavior reads that flag each time a nested scroll
 * starts and each time it checks whether a drag may begin. An intent without a payload is ignored.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.BooleanPayload;

public final class CollapsingToolbarController$AllowManualReceiver extends BroadcastReceiver {
    final CollapsingToolbarController controller;

    public CollapsingToolbarController$AllowManualReceiver(CollapsingToolbarController collapsingToolbarController, int i) {
        this(collapsingToolbarController);
    }

    private CollapsingToolbarController$AllowManualReceiver(CollapsingToolbarController collapsingToolbarController) {
        this.controller = collapsingToolbarController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BooleanPayload booleanPayload = EventHelper.getEventPayload(intent, BooleanPayload.class);
        if (booleanPayload != null) {
            this.controller.setManualExpandCollapseAllowed(booleanPayload.getValue());
        }
    }
}
