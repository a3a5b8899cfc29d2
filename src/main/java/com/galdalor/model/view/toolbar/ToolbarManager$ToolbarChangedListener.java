/*
 * Relays toolbar change broadcasts to the manager. When the intent carries a ToolbarEvent, it
 * calls setToolbarChangedEventData and then setToolbar with that event; intents without a readable
 * payload are ignored. The manager's constructor registers it for the toolbar change event name.
 */
package com.galdalor.model.view.toolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;

public final class ToolbarManager$ToolbarChangedListener extends BroadcastReceiver {

    private final ToolbarManager toolbarManager;

    public ToolbarManager$ToolbarChangedListener(ToolbarManager toolbarManager) {
        this.toolbarManager = toolbarManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ToolbarEvent eventPayload = EventHelper.getEventPayload(intent,
            ToolbarEvent.class);
        if (eventPayload != null) {
            toolbarManager.setToolbarChangedEventData();
            toolbarManager.setToolbar(eventPayload);
        }
    }
}
