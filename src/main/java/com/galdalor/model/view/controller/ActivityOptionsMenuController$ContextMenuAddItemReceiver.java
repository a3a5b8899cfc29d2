/*
 * Handles the add-item event. It reads the add-item payload from the intent, stores it in the
 * controller's shared map under its callback event name, and requests a menu rebuild so
 * buildOptionsMenu turns the stored payloads into menu items.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;

public final class ActivityOptionsMenuController$ContextMenuAddItemReceiver extends BroadcastReceiver {

    final ActivityOptionsMenuController controller;

    public ActivityOptionsMenuController$ContextMenuAddItemReceiver(ActivityOptionsMenuController controller, int i) {
        this(controller);
    }

    private ActivityOptionsMenuController$ContextMenuAddItemReceiver(ActivityOptionsMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload payload = EventHelper.getEventPayload(intent,
                ActivityOptionsMenuController$OptionsMenuAddItemActionPayload.class);
        if (payload != null) {
            // A second add with the same callback event name replaces the earlier payload. Because
            // the map is a LinkedHashMap, the item keeps the position where that name was first
            // inserted.
            controller.optionMenuItemsPayloads.put(payload.getCallbackEventName(), payload);
        }

        // The rebuild is requested even when the intent carries no payload.
        controller.activity.invalidateOptionsMenu();
    }

}
