/*
 * Each public method hands a phone, email, map or SMS action to another app by building an
 * implicit Intent and starting it from the given Context or Activity. showAlertPhoneDialog adds a
 * confirmation step: only its positive button reaches showPhoneDialog, which opens the dialer.
 */
package com.galdalor.model.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.galdalor.model.R;

import java.util.Locale;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * ACTION_CALL places the call at once, unlike showPhoneDialog's ACTION_DIAL, which only fills
     * in the dialer, and the platform requires the CALL_PHONE permission for it.
     */
    public static void callPhoneNumber(Activity activity, String contactNumber) {
        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber));
        activity.startActivity(intent);
    }

    /**
     * @param context Context of Callback
     * @param number  phone number
     */
    public static void showAlertPhoneDialog(final Context context, final String number) {
        // The cast requires the context to be an AppCompatActivity, or a ClassCastException is
        // thrown; outside the RESUMED state the call does nothing, so no dialog is shown.
        if (((AppCompatActivity) context).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.alert_dialog_phone_title))
                    .setMessage(context.getResources().getString(R.string.alert_dialog_phone_message))
                    .setCancelable(true)
                    .setNegativeButton(context.getResources().getString(R.string.alert_dialog_phone_cancel_button),
                            (dialog, which) -> dialog.cancel())
                    .setPositiveButton(context.getString(R.string.alert_dialog_phone_ok_button),
                            (dialog, which) -> showPhoneDialog(context, number)).show();
        }
    }

    public static void showEmailDialog(Context context, String emailTo) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped; the bare
        // "mailto:" data restricts matching apps to email handlers.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        context.startActivity(emailIntent);
    }

    public static void showMapDialogByAddress(Context context, String address) {
        // Uri.encode escapes spaces and reserved characters, so "Main St 5" becomes
        // "Main%20St%205"; the 0,0 position with q asks the map app to search for the address.
        String url = String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode(address));
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showMapDialogByLatitudeAndLongitude(Context context, float latitude, float longitude) {
        // Locale.ENGLISH makes %f use a dot as the decimal separator with six places, so 46.05
        // becomes "46.050000" rather than "46,050000", which would break the geo URI.
        String url = String.format(Locale.ENGLISH, "geo:%f,%f", latitude, longitude);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showPhoneDialog(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void showSmsDialog(Context context, String number) {
        // Uri.fromParts treats the number as the scheme-specific part and encodes characters such
        // as '#' for it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)));
    }
}
