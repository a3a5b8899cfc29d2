/*
 * On any broadcast, shows a fixed passcode-mismatch error through showErrorBadRequest, provided
 * the stored activity is neither finishing nor destroyed; the intent's payload is never read.
 */
package com.galdalor.model.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.BaseActivity;

public class PasscodeErrorMatchingFailedHandler extends BroadcastReceiver {
    private BaseActivity baseActivity;

    public PasscodeErrorMatchingFailedHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
            // The strings come from the activity's resources, not from the receiver's context
            // argument.
            String errorTitle = baseActivity.getString(R.string.passcode_does_not_match_title);
            String errorMessage = baseActivity.getString(R.string.passcode_does_not_match_message);

            baseActivity.showErrorBadRequest(errorTitle, errorMessage);
        }
    }
}
