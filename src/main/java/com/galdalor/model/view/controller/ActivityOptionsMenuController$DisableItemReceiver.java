/*
 * Handles the disable event. It looks up an already added menu item by the callback event name
 * carried in the incoming payload and clears the enabled flag on the stored payload. It then
 * rebuilds the menu so buildOptionsMenu disables the item and tints its icon gray.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;

public final class ActivityOptionsMenuController$DisableItemReceiver extends BroadcastReceiver {

    final ActivityOptionsMenuController controller;

    public ActivityOptionsMenuController$DisableItemReceiver(ActivityOptionsMenuController controller, int i) {
        this(controller);
    }

    private ActivityOptionsMenuController$DisableItemReceiver(ActivityOptionsMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload payload = EventHelper.getEventPayload(intent,
                ActivityOptionsMenuController$OptionsMenuAddItemActionPayload.class);

        // Only the callback event name of the incoming payload is read; its own enabled flag plays
        // no part.
        if (payload != null) {
            final ActivityOptionsMenuController$OptionsMenuAddItemActionPayload item =
                    controller.optionMenuItemsPayloads.get(payload.getCallbackEventName());
            // Ignore callback event names that were never added to the menu.
            if (item != null) {
                item.setEnabled(false);
            }
        }
        // The rebuild is requested even when no stored item matched.
        controller.activity.invalidateOptionsMenu();
    }

}
