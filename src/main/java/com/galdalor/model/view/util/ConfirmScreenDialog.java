package com.galdalor.model.view.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.galdalor.model.R;

/**
 * Util class for showing confirmation dialogs/alerts
 */
public final class ConfirmScreenDialog {
    private ConfirmScreenDialog() {
    }

    /**
     * @param context           Application context
     * @param confirmMessage    Confirmation message
     * @param confirmTitle      Confirmation title
     * @param dialogClickListener Click listener
     */
    public static void showConfirmationDialog(Context context, String confirmTitle, String confirmMessage, DialogInterface.OnClickListener dialogClickListener) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(confirmMessage)
            .setTitle(confirmTitle)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setPositiveButton(context.getString(R.string.confirm_alert_button_yes), dialogClickListener)
            .setNegativeButton(context.getString(R.string.confirm_alert_button_no), dialogClickListener)
            .setCancelable(false);
        alertDialog.show();
    }
}
