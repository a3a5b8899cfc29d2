/*
 * Receives a broadcast, reads a boolean payload from its intent and applies it as the cancelable
 * flag of the bottom sheet that the owning controller currently holds. Nothing changes when the
 * intent has no payload or when no sheet has been opened yet.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.BooleanPayload;

public final class BottomSheetController$ClosableReceiver extends BroadcastReceiver {
    /**
     * Owning controller; its currentFragment is read again on each event, so the flag goes to
     * whichever sheet is current at that moment.
     */
    final BottomSheetController controller;

    public BottomSheetController$ClosableReceiver(BottomSheetController bottomSheetController, int i) {
        this(bottomSheetController);
    }

    private BottomSheetController$ClosableReceiver(BottomSheetController bottomSheetController) {
        this.controller = bottomSheetController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BooleanPayload booleanPayload = EventHelper.getEventPayload(intent, BooleanPayload.class);
        if (booleanPayload != null && this.controller.currentFragment != null) {
            this.controller.currentFragment.setCancelable(booleanPayload.getValue());
        }
    }
}
