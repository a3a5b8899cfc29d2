/*
 * On any broadcast, switches the controller's focus mode view into focus mode with
 * enableFocusMode(true). The intent is never read, so a payload sent with the event has no effect.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class FocusModeController$EnterFocusModeReceiver extends BroadcastReceiver {
    final FocusModeController controller;

    public FocusModeController$EnterFocusModeReceiver(FocusModeController focusModeController, int i) {
        this(focusModeController);
    }

    private FocusModeController$EnterFocusModeReceiver(FocusModeController focusModeController) {
        this.controller = focusModeController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.controller.focusModeView.enableFocusMode(true);
    }
}
