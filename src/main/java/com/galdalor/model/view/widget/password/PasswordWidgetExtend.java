/*
 * Password widget that adds soft-token registration and a forgot-credentials dialog offering an
 * anonymous video call. beginRegistration passes the auth token and service path to the
 * ETSoftTokenWrapper singleton with this widget as the completion callback. onPostExecute then
 * either saves the temporary identity and publishes the enrolment toolbar and authenticated
 * navigation events, or shows an error dialog and reports an auth error to the view. Construction
 * also clears the Firebase messaging token.
 */
package com.galdalor.model.view.widget.password;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.widget.password.core.PasswordWidget;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.crypto.RegisterTokenETrustItem;
import com.galdalor.model.util.crypto.entrust.CreateRegistrationIdentity;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.VideoChatUrlUtil;
import com.google.firebase.messaging.FirebaseMessaging;

public class PasswordWidgetExtend<T extends PasswordWidgetView> extends PasswordWidget<T> implements PasswordContractExtend, CreateRegistrationIdentity.CreateRegistrationPostExecute {
    private static final String TAG = PasswordWidgetExtend.class.getSimpleName();

    public PasswordWidgetExtend(@NonNull Context context) {
        super(context);

        // delete the stored token used for firebase
        FirebaseMessaging.getInstance().deleteToken();
    }

    @Override
    public void beginRegistration(String servicePath, String authToken) {
        // Any exception thrown while starting registration is sent to Crashlytics as non-fatal and
        // logged, and the view is told of an auth error with no response, so the screen does not
        // stay waiting for a callback.
        try {
            ETSoftTokenWrapper etSoftTokenWrapper = ETSoftTokenWrapper.getInstance(context);
            etSoftTokenWrapper.registerSDK(ETSoftTokenWrapper.getAddress(), authToken, servicePath, this);
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in beginRegistration");
            BBLogger.error(TAG, e);
            ((PasswordWidgetView) getView()).onAuthError(null);
        }
    }

    @Override
    public void forgotCredentials() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.activation_button_alert_title)
                .setMessage(R.string.activation_button_alert_message)
                .setPositiveButton(R.string.activation_button_alert_positive, (dialog, which) -> {
                    startVideoCallFromDialog(dialog, which);
                })
                .setNegativeButton(R.string.activation_button_alert_negative, (dialog, which) -> {
                    dismissDialog(dialog, which);
                }).show();
    }

    @Override
    public void onPostExecute(RegisterTokenETrustItem result) {
        // Called back by the registration task; the result must not be null.
        if (result.isSuccess()) {
            ETSoftTokenWrapper etSoftTokenWrapper = ETSoftTokenWrapper.getInstance(context);
            // Keeps the temporary identity in the wrapper so later enrolment steps can read it.
            etSoftTokenWrapper.saveIdentityTemp(result.getIdentityTemp());

            EventHelper.publish("bb.enrolment.toolbar.small");
            // The navigation event carries this widget's renderable id and no payload.
            EventHelper.publishNavigationEvent("bb.event.password.authenticated", getRenderable().getId(), null);
        } else {
            // On failure the user sees a serial-number or activation-code error, and the view is
            // then reset through onAuthError.
            AlertDialogError.showErrorDialog(context,
                    context.getString(R.string.error),
                    context.getString(R.string.login_serial_number_or_activation_code_error_message));

            ((PasswordWidgetView) getView()).onAuthError(null);
        }
    }

    public void startUnauthorizedVideoCall(Context context) {
        Intent intent;
        // Builds the URL from a string resource with the language added, then opens it with
        // ACTION_VIEW; startActivity throws ActivityNotFoundException if no app can handle the
        // link.
        String url = VideoChatUrlUtil.addLangToURL(context.getString(R.string.nlb_nexios_video_call_anonymous_prod));
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Matches the dialog click listener signature and uses the widget's own context rather than
     * the dialog's.
     */
    private void startVideoCallFromDialog(DialogInterface dialogInterface, int id) {
        startUnauthorizedVideoCall(context);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
