/*
 * Receives a broadcast with a string payload and, through the controller, sets that text as the
 * title of both the toolbar and the collapsing toolbar layout. An intent without a payload leaves
 * the current title unchanged.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.StringPayload;

public final class CollapsingToolbarController$SetTitleReceiver extends BroadcastReceiver {
    final CollapsingToolbarController controller;

    public CollapsingToolbarController$SetTitleReceiver(CollapsingToolbarController collapsingToolbarController, int i) {
        this(collapsingToolbarController);
    }

    private CollapsingToolbarController$SetTitleReceiver(CollapsingToolbarController collapsingToolbarController) {
        this.controller = collapsingToolbarController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringPayload stringPayload = EventHelper.getEventPayload(intent, StringPayload.class);
        if (stringPayload != null) {
            this.controller.setTitle(stringPayload.getValue());
        }
    }
}
