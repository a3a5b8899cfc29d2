/*
 * Handles the hide-progress event by undoing one show-progress request. It lowers the counter that
 * the show-progress receiver raises. When the last outstanding request ends, it removes the
 * toolbar spinner and rebuilds the menu so the stored items appear again.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import com.galdalor.model.R;

public final class ActivityOptionsMenuController$ContextMenuHideProgressReceiver extends BroadcastReceiver {

    final ActivityOptionsMenuController controller;

    public ActivityOptionsMenuController$ContextMenuHideProgressReceiver(ActivityOptionsMenuController controller,
            int i) {
        this(controller);
    }

    private ActivityOptionsMenuController$ContextMenuHideProgressReceiver(ActivityOptionsMenuController controller) {
        this.controller = controller;
    }

    private void removeToolBarProgressIndicator() {
        // Finds the spinner by the id the show-progress receiver gave it; a null result means no
        // spinner is attached.
        final ProgressBar progressBar = (ProgressBar) controller.toolbar.findViewById(R.id.toolbar_context_menu_progress_bar);
        if (progressBar != null) {
            controller.toolbar.removeView(progressBar);
        }
    }

    private void showContextMenuInPlaceOfProgressIndicator() {
        removeToolBarProgressIndicator();
        // The rebuild is needed because hasOptionsMenu returns false while the counter is above
        // zero, and the counter has just reached zero.
        controller.activity.invalidateOptionsMenu();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This guard keeps the counter from dropping below zero when hides outnumber shows. For
        // example, two shows followed by three hides give 1, then 0, and the third hide does
        // nothing.
        if (controller.optionsMenuShowProgressRequests > 0) {
            controller.optionsMenuShowProgressRequests--;
            if (controller.optionsMenuShowProgressRequests == 0) {
                showContextMenuInPlaceOfProgressIndicator();
            }
        }
    }

}
