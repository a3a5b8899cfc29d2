/*
 * Turns a badge-update broadcast into a call to the manager's badge method. The intent's
 * StringPayload is read through EventHelper, and its string is parsed as an integer and passed to
 * updateToolbarNotificationBadge. The manager's constructor registers this receiver for the badge
 * update event name.
 */
package com.galdalor.model.view.toolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.StringPayload;

public final class ToolbarManager$ToolbarBadgeUpdateReceiver extends BroadcastReceiver {

    final ToolbarManager manager;

    private final ToolbarManager toolbarManager;

    public ToolbarManager$ToolbarBadgeUpdateReceiver(final ToolbarManager manager, ToolbarManager toolbarManager) {
        this.manager = manager;
        this.toolbarManager = toolbarManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final StringPayload eventPayload = EventHelper.getEventPayload(intent,
            StringPayload.class);
        if (eventPayload != null) {
            // A value that is not a whole number is logged under the manager's tag and dropped, so
            // the badge keeps its previous state.
            try {
                toolbarManager.updateToolbarNotificationBadge(Integer.valueOf(eventPayload.getValue()));
            } catch (NumberFormatException e) {
                BBLogger.error("ToolbarManager", e);
            }
        }
    }
}
