/*
 * On any broadcast, takes the controller's focus mode view out of focus mode with
 * enableFocusMode(false). The intent contents, including any payload, are never read.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class FocusModeController$ExitFocusModeReceiver extends BroadcastReceiver {
    final FocusModeController controller;

    public FocusModeController$ExitFocusModeReceiver(FocusModeController focusModeController, int i) {
        this(focusModeController);
    }

    private FocusModeController$ExitFocusModeReceiver(FocusModeController focusModeController) {
        this.controller = focusModeController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.controller.focusModeView.enableFocusMode(false);
    }
}
