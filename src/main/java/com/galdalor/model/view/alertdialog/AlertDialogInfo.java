/*
 * Shows simple alert dialogs. Each overload first casts the context to AppCompatActivity and
 * returns without showing anything unless its lifecycle is RESUMED. The seven-argument form is a
 * non-cancelable two-button dialog whose labels and listeners come from the caller. The other two
 * forms show a single positive button that cancels the dialog; one takes string resource ids and
 * the other takes plain strings.
 */
package com.galdalor.model.view.alertdialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.galdalor.model.R;

public final class AlertDialogInfo {

    public static void showDialog(
            Context context,
            String title,
            String message,
            String positiveButtonText,
            String negativeButtonText,
            DialogInterface.OnClickListener positiveButtonClickListener,
            DialogInterface.OnClickListener negativeButtonClickListener) {

        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if (appCompatActivity.getLifecycle()
                .getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }

        // With setCancelable(false), back press and outside taps do not close the dialog; only the
        // two buttons do.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(positiveButtonText,
                positiveButtonClickListener).setNegativeButton(negativeButtonText, negativeButtonClickListener).setCancelable(false).show();
    }

    /**
     * title and message are string resource ids resolved here. An id that does not exist throws
     * Resources.NotFoundException.
     */
    public static void showDialog(Context context, int title, int message) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if (appCompatActivity.getLifecycle()
                .getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(title));
        builder.setMessage(context.getResources().getString(message));
        builder.setPositiveButton(context.getResources().getString(R.string.shared_alert_button_ok), (dialog, id) -> cancelDialogOnPositive(dialog, id));
        builder.create().show();
    }

    public static void showDialog(Context context, String title, String message, String positiveButtonText) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if (appCompatActivity.getLifecycle()
                .getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, (dialog, id) -> cancelDialogOnPositiveText(dialog, id));
        builder.create().show();
    }

    private AlertDialogInfo() {
    }

    /**
     * Both positive handlers call cancel. This dismisses the dialog and reports it as cancelled
     * rather than just dismissed.
     */
    private static void cancelDialogOnPositive(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private static void cancelDialogOnPositiveText(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
