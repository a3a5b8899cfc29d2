package com.galdalor.model.view.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.galdalor.model.R;

public final class ComingSoonDialog {

    private ComingSoonDialog() {/*Nothing*/}

    /**
     * shows alert dialog, with coming soon message, and click will dismiss
     *
     * @param context activity or fragment context
     */
    public static void showComingDialog(Context context) {
        // The default listener only dismisses, so OK simply closes the dialog.
        showComingDialog(context, (dialog, which) -> dialog.dismiss());
    }

    /**
     * shows alert dialog with custom onClickListener, and coming soon message
     *
     * @param context         activity or fragment context
     * @param onClickListener for the click events
     */
    public static void showComingDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        final String title = context.getString(R.string.coming_soon_title);
        final String message = context.getString(R.string.coming_soon_message);

        // The listener is attached to the positive button only, and the dialog stays cancelable by
        // Back or an outside tap, so a custom listener is not called on every dismissal.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.shared_alert_button_ok, onClickListener);
        alertDialog.show();
    }
}
