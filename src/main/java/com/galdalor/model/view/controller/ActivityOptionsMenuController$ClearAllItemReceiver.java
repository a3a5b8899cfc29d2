/*
 * Handles the clear-all event. It empties the controller's shared item map and asks the activity
 * to rebuild its options menu, so the next build adds none of the items stored before.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActivityOptionsMenuController$ClearAllItemReceiver extends BroadcastReceiver {

    final ActivityOptionsMenuController controller;

    public ActivityOptionsMenuController$ClearAllItemReceiver(ActivityOptionsMenuController controller, int i) {
        this(controller);
    }

    private ActivityOptionsMenuController$ClearAllItemReceiver(ActivityOptionsMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        controller.optionMenuItemsPayloads.clear();
        // After the rebuild, hasOptionsMenu returns false because the map is now empty.
        controller.activity.invalidateOptionsMenu();
    }

}
