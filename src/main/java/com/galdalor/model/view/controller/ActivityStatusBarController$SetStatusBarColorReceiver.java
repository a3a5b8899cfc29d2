/*
 * Handles the set-statusbar-color event. It reads a payload holding a color resource id, resolves
 * that id through the activity's resources and applies the result as the window's status bar
 * color. When the intent carries no payload, nothing changes.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;

public final class ActivityStatusBarController$SetStatusBarColorReceiver extends BroadcastReceiver {

    final ActivityStatusBarController controller;

    public ActivityStatusBarController$SetStatusBarColorReceiver(ActivityStatusBarController controller, int i) {
        this(controller);
    }

    private ActivityStatusBarController$SetStatusBarColorReceiver(ActivityStatusBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ActivityStatusBarController$StatusBarSetColorPayload payload = EventHelper.getEventPayload(intent,
                ActivityStatusBarController$StatusBarSetColorPayload.class);
        if (payload != null) {
            // Resources.getColor resolves the id without a theme and throws
            // Resources.NotFoundException if the id does not exist.
            controller.activity.getWindow().setStatusBarColor(controller.activity.getResources().getColor(payload.color));
        }
    }

}
