/*
 * Receiver that tells the user the session expired and restarts enrollment once the alert closes.
 * The dialog cannot be cancelled, so the OK button is the way out. OK only dismisses, and the
 * dismiss listener publishes the enrollment-start navigation event carrying the current experience
 * id.
 */
package com.galdalor.model.observer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;

public class RestartEnrollmentHandler extends BroadcastReceiver {
    private Activity activity;

    public RestartEnrollmentHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only dismisses; the restart comes from the dismiss listener, so it runs however the dialog
     * is closed.
     */
    private static void dismissOkDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void handleDialogDismissed(DialogInterface dialog) {
        startEnrollment();
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public void startEnrollment() {
        // The experience id is read from the global instance when the dialog closes, not when the
        // broadcast arrived.
        EventHelper.publishNavigationEvent("bb.action.enrollment.start", Backbase.getInstance().getCurrentModel().getExperience().getId());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the activity is closing, no dialog is shown, and enrollment is not restarted
        // either, since only the dismiss listener starts it.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.shared_alert_session_expired_title)
                    .setMessage(R.string.shared_alert_session_expired_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.shared_alert_button_ok, RestartEnrollmentHandler::dismissOkDialog)
                    .setOnDismissListener(this::handleDialogDismissed)
                    .show();
        }

    }
}
