/*
 * Receiver that turns a passcode failure event into an error on the stored activity. It reads a
 * Response payload from the intent. A forbidden response goes to showErrorForbidden and any other
 * response to showErrorBadRequest, both with title and message from AuthFailedUtil.
 */
package com.galdalor.model.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.authfailed.AuthFailedUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.BaseActivity;

public class PasscodeErrorHandler extends BroadcastReceiver {

    private BaseActivity baseActivity;

    public PasscodeErrorHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips activities that are finishing or destroyed, so no error UI is attached to a
        // closing screen.
        if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
            Response response = EventHelper.getEventPayload(intent, Response.class);

            // A broadcast without a readable Response payload shows nothing.
            if (response != null) {
                if (AuthFailedUtil.isAccessForbidden(response)) {
                    baseActivity.showErrorForbidden(AuthFailedUtil.getErrorTitle(baseActivity, response), AuthFailedUtil.getErrorMessage(baseActivity, response));
                } else {
                    baseActivity.showErrorBadRequest(AuthFailedUtil.getErrorTitle(baseActivity, response), AuthFailedUtil.getErrorMessage(baseActivity, response));
                }
            }
        }
    }
}
