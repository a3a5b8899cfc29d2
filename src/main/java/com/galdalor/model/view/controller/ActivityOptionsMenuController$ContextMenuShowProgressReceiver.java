/*
 * Handles the show-progress event by counting requests on the controller. On the first request it
 * attaches an indeterminate spinner at the end of the toolbar and rebuilds the menu. While the
 * counter stays above zero, hasOptionsMenu returns false, so the spinner takes the place of the
 * menu items. The hide-progress receiver lowers the same counter and removes the spinner, finding
 * it by its id.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.galdalor.model.R;

public final class ActivityOptionsMenuController$ContextMenuShowProgressReceiver extends BroadcastReceiver {

    final ActivityOptionsMenuController controller;

    public ActivityOptionsMenuController$ContextMenuShowProgressReceiver(ActivityOptionsMenuController controller,
            int i) {
        this(controller);
    }

    private ActivityOptionsMenuController$ContextMenuShowProgressReceiver(ActivityOptionsMenuController controller) {
        this.controller = controller;
    }

    private void addToolBarProgressIndicator() {
        // The id lookup stops a second spinner from being added when one is already attached.
        final View progressBar = controller.toolbar.findViewById(R.id.toolbar_context_menu_progress_bar);
        if (progressBar == null) {
            final int progressIndicatorDimens = controller.toolbar.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.toolbar_progress_indicator_size);
            // The same pixel size is used for width and height, so the spinner is square. The end
            // margin and END gravity place it at the trailing edge of the toolbar.
            final Toolbar.LayoutParams progressIndicatorParams = new Toolbar.LayoutParams(progressIndicatorDimens,
                            progressIndicatorDimens);
            progressIndicatorParams.setMarginEnd(
                            controller.toolbar.getContext().getResources().getDimensionPixelSize(R.dimen.margin_16dp));
            progressIndicatorParams.gravity = Gravity.END;
            final ProgressBar indicator = new ProgressBar(controller.toolbar.getContext());
            // Setting this id is what lets the hide-progress receiver find and remove the view
            // later.
            indicator.setId(R.id.toolbar_context_menu_progress_bar);
            indicator.setIndeterminate(true);
            // SRC_IN tints the spinner's drawable with the color resource while keeping its shape.
            indicator.getIndeterminateDrawable()
                            .setColorFilter(controller.toolbar.getContext().getResources().getColor(R.color.violetDark), PorterDuff.Mode.SRC_IN);
            controller.toolbar.addView(indicator, progressIndicatorParams);
        }
    }

    private void showProgressIndicatorInPlaceOfContextMenu() {
        addToolBarProgressIndicator();
        // The rebuild lets hasOptionsMenu, which now returns false, take the items off the
        // toolbar.
        controller.activity.invalidateOptionsMenu();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        controller.optionsMenuShowProgressRequests++;
        // Only the step from zero to one adds the spinner. For example, three shows give 1, 2, 3
        // and only the first builds the view, so three hides are needed before the menu returns.
        if (controller.optionsMenuShowProgressRequests == 1) {
            showProgressIndicatorInPlaceOfContextMenu();
        }
    }

}
