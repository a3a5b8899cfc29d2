/*
 * Shows a blocked-user dialog through AlertDialogInfo with two fixed button labels. The positive
 * button takes the video-call URL from a string resource, passes it through
 * VideoChatUrlUtil.addLangToURL and opens it with an ACTION_VIEW intent. The negative button
 * cancels the dialog.
 */
package com.galdalor.model.view.alertdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galdalor.model.R;
import com.galdalor.model.view.util.VideoChatUrlUtil;

public final class AlertDialogBlockUser {

    private AlertDialogBlockUser() {
    }

    private static void onPositiveClick(Context context, DialogInterface dialog, int id) {
        startUnauthorizedVideoCall(context);
    }

    private static void onNegativeClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    public static void showDialog(
        Context context,
        String title,
        String errorMessage
    ) {
        // The dialog cannot be cancelled by back press or outside taps. Nothing is shown unless
        // the context is an AppCompatActivity in the RESUMED state, since AlertDialogInfo checks
        // that first.
        AlertDialogInfo.showDialog(
            context,
            title,
            errorMessage,
            context.getString(R.string.passcode_alert_error_403_positive_button),
            context.getString(R.string.passcode_alert_error_403_negative_button),
            (dialog, id) -> onPositiveClick(context, dialog, id),
            (dialog, id) -> onNegativeClick(dialog, id)
        );

    }

    private static void startUnauthorizedVideoCall(Context context) {
        String url = VideoChatUrlUtil.addLangToURL(context.getString(R.string.nlb_nexios_video_call_anonymous_prod));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

}
