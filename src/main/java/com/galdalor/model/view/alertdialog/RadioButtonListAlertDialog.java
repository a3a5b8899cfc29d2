/*
 * Builds and shows a single-choice list dialog as soon as it is constructed, with a tinted title
 * and buttons recoloured after showing. Tapping a list item only updates selectedItemIndex.
 * Pressing OK passes the current index to the listener, and pressing Cancel calls
 * onNegativeButton; either way the dialog is then dismissed.
 */
package com.galdalor.model.view.alertdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galdalor.model.R;

public final class RadioButtonListAlertDialog {
    public static final String TAG = "RadioButtonListAlertDialog";
    private AlertDialog alertDialog;
    /**
     * Starts as the index passed in. Pressing OK without tapping any item reports that initial
     * value, for example -1 when nothing was preselected.
     */
    private int selectedItemIndex;

    public RadioButtonListAlertDialog(Context context, String title, CharSequence[] items, int selectedItemIndex, final RadioButtonListAlertDialogListener listener) {
        this.selectedItemIndex = selectedItemIndex;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RadioDialogTheme);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.almost_black3));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
        // The span covers the whole title. title must be non-null, because it is copied and its
        // length is read.
        spannableString.setSpan(foregroundColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(spannableString);
        builder.setSingleChoiceItems(items, selectedItemIndex, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RadioButtonListAlertDialog.this.onItemSelected(dialogInterface, i);
            }
        });
        builder.setPositiveButton(context.getString(R.string.shared_alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositiveButton(RadioButtonListAlertDialog.this.selectedItemIndex);
                RadioButtonListAlertDialog.this.alertDialog.dismiss();
            }
        }).setNegativeButton(R.string.shared_alert_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegativeButton();
                RadioButtonListAlertDialog.this.alertDialog.dismiss();
            }
        });
        AlertDialog create = builder.create();
        this.alertDialog = create;
        create.show();
        // The dialog's buttons exist only once it has been shown, so the colours are set after
        // show(). The ids -1, -2 and -3 are DialogInterface's positive, negative and neutral
        // buttons.
        this.alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(context, R.color.violetDark1));
        this.alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.violetDark1));
        this.alertDialog.getButton(-3).setTextColor(ContextCompat.getColor(context, R.color.violetDark1));
    }

    private void onItemSelected(DialogInterface dialog, int which) {
        this.selectedItemIndex = which;
    }
}
