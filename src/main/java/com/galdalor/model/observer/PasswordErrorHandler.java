/*
 * Receiver that turns a password failure event into an error on the stored activity. Forbidden
 * responses reuse AuthFailedUtil's title and message. Other responses get fixed texts by status
 * code: 401 gets the password-specific pair and every other code the shared generic pair. Nothing
 * is shown when the payload is missing or the activity is finishing or destroyed.
 */
package com.galdalor.model.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.authfailed.AuthFailedUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.BaseActivity;

public class PasswordErrorHandler extends BroadcastReceiver {

    private BaseActivity baseActivity;

    public PasswordErrorHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
            Response response = EventHelper.getEventPayload(intent, Response.class);

            if (response != null) {
                // Forbidden is checked first, so a response it matches never reaches the 401
                // branch.
                if (AuthFailedUtil.isAccessForbidden(response)) {
                    baseActivity.showErrorForbidden(AuthFailedUtil.getErrorTitle(baseActivity, response), AuthFailedUtil.getErrorMessage(baseActivity, response));
                } else {
                    String errorTitle;
                    String errorMessage;
                    // Example: a 401 shows the password 401 texts, while a 400 or 500 falls back
                    // to the generic title and message, both through showErrorBadRequest.
                    if (response.getResponseCode() == 401) {
                        errorTitle = baseActivity.getString(R.string.password_alert_error_401_title);
                        errorMessage = baseActivity.getString(R.string.password_alert_error_401_message);
                    } else {
                        errorTitle = baseActivity.getString(R.string.shared_alert_generic_error_title);
                        errorMessage = baseActivity.getString(R.string.shared_alert_generic_error_message);
                    }
                    baseActivity.showErrorBadRequest(errorTitle, errorMessage);
                }
            }
        }
    }
}
