/*
 * On any broadcast, shows the forgot-passcode alert built by the base class's getDialog, with a
 * call-now positive button and a cancel button. It does nothing when the stored activity is
 * finishing or destroyed, because a dialog cannot be attached to such an activity.
 */
package com.galdalor.model.observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.R;

public class ForgotPasscodeHandler extends BaseForgotCredentialsHandler {
    private Activity startActivity;

    public ForgotPasscodeHandler(Activity activity) {
        startActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!startActivity.isFinishing() && !startActivity.isDestroyed()) {
            AlertDialog.Builder builder = getDialog(startActivity, R.string.passcode_alert_forgot_passcode_title,
                    R.string.passcode_alert_forgot_passcode_message, R.string.passcode_alert_button_call_now,
                    R.string.shared_alert_button_cancel);
            builder.show();
        }
    }
}
