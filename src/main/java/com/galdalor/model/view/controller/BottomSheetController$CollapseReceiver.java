/*
 * Passes any received broadcast to the owning bottom sheet controller, which dismisses its sheet
 * only while the sheet is visible and cancelable. The intent contents are never read.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BottomSheetController$CollapseReceiver extends BroadcastReceiver {
    final BottomSheetController controller;

    public BottomSheetController$CollapseReceiver(BottomSheetController bottomSheetController, int i) {
        this(bottomSheetController);
    }

    private BottomSheetController$CollapseReceiver(BottomSheetController bottomSheetController) {
        this.controller = bottomSheetController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.controller.collapseBottomSheetIfClosable();
    }
}
