/*
 * Shows the forgot-password alert from getDialog on each broadcast, with the password call-now and
 * shared cancel labels. The alert is only shown while the activity passed at construction is
 * neither finishing nor destroyed; the intent is ignored.
 */
package com.galdalor.model.observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.R;

public class ForgotPasswordHandler extends BaseForgotCredentialsHandler {

    private Activity startActivity;

    public ForgotPasswordHandler(Activity activity) {
        startActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!startActivity.isFinishing() && !startActivity.isDestroyed()) {
            AlertDialog.Builder builder = getDialog(startActivity, R.string.password_alert_forgot_password_title,
                    R.string.password_alert_forgot_password_message, R.string.password_alert_button_call_now,
                    R.string.shared_alert_button_cancel);
            builder.show();
        }

    }
}
