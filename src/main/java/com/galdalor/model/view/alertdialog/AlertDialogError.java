/*
 * Builds error alerts, both for plain messages and for server responses. Each one is shown on an
 * AppCompatActivity, and only while that activity is resumed. For a response, getMessageFromServer
 * reads the "message" field from its JSON error body. If the raw error contains the
 * channel-blocked code, fixed payment-blocked strings replace both the title and the text. The
 * payment variant cannot be cancelled, and its OK button publishes a navigation event that reopens
 * the payment flow with an error action.
 */
package com.galdalor.model.view.alertdialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.reviewpayment.core.ReviewPaymentUtil;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlertDialogError {
    private static final String TAG = "AlertDialogError";

    /**
     * The three short overloads fill in the default error title, cancelable=true, or both, and
     * then delegate to the four-argument form.
     */
    public static void showErrorDialog(Context context, String errorMessage) {
        showErrorDialog(context, context.getString(R.string.error), errorMessage, true);
    }

    public static void showErrorDialog(Context context, String errorMessage, boolean isCancelable) {
        showErrorDialog(context, context.getString(R.string.error), errorMessage, isCancelable);
    }

    public static void showErrorDialog(Context context, String title, String errorMessage) {
        showErrorDialog(context, title, errorMessage, true);
    }

    public static void showErrorDialog(Context context, String title, String errorMessage, boolean isCancelable) {
        // The cast throws ClassCastException if context is not an AppCompatActivity. When the
        // activity is not RESUMED, the dialog is dropped without any notice.
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if (appCompatActivity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        // The OK listener is null, so the button only closes the dialog, through the builder's
        // default dismissal.
        new AlertDialog.Builder(context).setTitle(title).setMessage(errorMessage).setCancelable(isCancelable).setPositiveButton(context.getString(R.string.alert_button_ok), null).show();
    }

    private AlertDialogError() {
    }

    public static void showErrorDialog(Context context, Response response) {
        String title = context.getString(R.string.error);
        String errorMessage = getMessageFromServer(response);
        // The blocked check replaces both the default title and the server's message, even when
        // the server sent a message.
        if (isPaymentBlocked(response)) {
            title = context.getString(R.string.alert_payment_error_message_403_block_payment_title);
            errorMessage = context.getString(R.string.alert_payment_error_message_403_block_payment_message);
        }
        showErrorDialog(context, title, errorMessage, true);
    }

    /**
     * Examples: an error body of {"message":"Card declined"} gives "Card declined", and {"code":1}
     * gives "". A non-JSON body or a null response throws inside the try block, gets logged and
     * also gives "".
     */
    public static String getMessageFromServer(Response resp) {
        try {
            JSONObject respJSON = new JSONObject(resp.getErrorMessage());
            return respJSON.has("message") ? respJSON.getString("message") : "";
        } catch (Exception e) {
            BBLogger.error(TAG, e.getMessage());
            return "";
        }
    }

    private static boolean isPaymentBlocked(Response respError) {
        // A missing response or one with no error message is treated as not blocked, as
        // getMessageFromServer tolerates those cases too.
        return respError != null && Objects.toString(respError.getErrorMessage(), "").contains("payments.api.paymentOrder.channelBlocked");
    }

    /**
     * Runs on OK. It closes the dialog, then publishes the event with the caller's title (not the
     * error title that was shown) and commandName. If building the JSON fails, the error is only
     * printed and no event is sent.
     */
    private static void onPaymentErrorOk(String title, String commandName, DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            JSONObject data = new JSONObject();
            data.put("action", "error_pay");
            data.put("type", ReviewPaymentUtil.openPageByType());
            data.put("title", title);
            EventHelper.publishNavigationEvent("bb.action.payments.open-payment", commandName, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showPaymentErrorDialog(Context context, Response response, String title, String commandName) {
        String errorTitle = context.getString(R.string.error);
        String errorMessage = getMessageFromServer(response);
        if (isPaymentBlocked(response)) {
            errorTitle = context.getString(R.string.alert_payment_error_message_403_block_payment_title);
            errorMessage = context.getString(R.string.alert_payment_error_message_403_block_payment_message);
        }
        // Title and message are resolved before this lifecycle check, so they are computed even
        // when no dialog ends up shown.
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if (appCompatActivity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(errorTitle).setMessage(errorMessage).setCancelable(false).setPositiveButton(context.getString(R.string.alert_button_ok), (dialog, which) -> onPaymentErrorOk(title, commandName, dialog, which)).show();
    }
}
