/*
 * Base receiver for forgot-credential prompts: subclasses build a two-button alert with getDialog
 * and show it. The positive button calls callOrRequestPermission, which publishes a
 * permissions-request navigation event, and then dismisses the dialog. The negative button only
 * dismisses. The event payload is a JSON object built from a PermissionsRequest listing
 * CALL_PHONE.
 */
package com.galdalor.model.observer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.dto.PermissionsRequest;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PhoneUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public abstract class BaseForgotCredentialsHandler extends BroadcastReceiver {
    static final String TAG = BaseForgotCredentialsHandler.class.getSimpleName();
    /**
     * The permission string placed in the payload built by getRequestJsonObj.
     */
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";

    private void handlePositiveButton(Activity activity, DialogInterface dialog, int which) {
        callOrRequestPermission(activity);
        dialog.dismiss();
    }

    private static void handleNegativeButton(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @VisibleForTesting
    public void callNow(Activity activity) {
        PhoneUtils.callPhoneNumber(activity, "");
    }

    @VisibleForTesting
    public void callOrRequestPermission(Activity activity) {
        requestPermission();
    }

    /**
     * Returns the builder without showing it, so callers must call show(); all four arguments are
     * string resource ids.
     */
    public AlertDialog.Builder getDialog(Activity activity, @StringRes int title,
                                         @StringRes int message, @StringRes int positiveButton,
                                         @StringRes int negativeButton) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, (dialog, which) -> handlePositiveButton(activity, dialog, which))
                .setNegativeButton(negativeButton, BaseForgotCredentialsHandler::handleNegativeButton);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public JSONObject getRequestJsonObj() {
        try {
            PermissionsRequest request = new PermissionsRequest();
            request.setPermissions(new String[]{CALL_PHONE});
            return new JSONObject(new Gson().toJson(request));
        } catch (JSONException e) {
            BBLogger.error(TAG, e, e.getLocalizedMessage());
        }
        return new JSONObject();
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public void requestPermission() {
        // Publishes with a null second argument and the permissions JSON as the payload.
        EventHelper.publishNavigationEvent("bb.action.permissions.request", null, getRequestJsonObj());
    }
}
