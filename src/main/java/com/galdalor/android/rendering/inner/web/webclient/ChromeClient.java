package com.galdalor.android.rendering.inner.web.webclient;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.PubSubUtils;

import org.json.JSONObject;

/**
 * This class helps to extend the base methods exposed by Chrome. It grants geolocation requests, lets
 * the user reply to the JS-Dialogs and handles file uploads from within the Web component.
 */
public final class ChromeClient extends WebChromeClient {

    /**
     * When a webview is asking for geolocation permission, don't bother showing a prompt to the user,
     * just say yes.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(
            String origin, GeolocationPermissions.Callback callback) {

        callback.invoke(origin, true, false);
    }

    /**
     * Handling the javascript alert dialog.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setNeutralButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
        result.confirm();
        return true;
    }

    /**
     * Only supporting file uploads currently. Requests a file through the pub/sub file picker events
     * and hands the picked file back to the web view.
     */
    @Override
    public final boolean onShowFileChooser(WebView webView,
            final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Backbase.getInstance().publishEvent("bb.register.file.picker", new JSONObject());
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                Parcelable parcelableExtra = PubSubUtils.getParcelable(intent);
                Uri[] uris = new Uri[]{(Uri) parcelableExtra};
                if (parcelableExtra == null) {
                    uris = new Uri[0];
                }
                filePathCallback.onReceiveValue(uris);
                Backbase.getInstance().unregisterObserver(this);
            }
        };
        Backbase.getInstance().registerObserver("bb.send.data.file.picker", receiver);
        return true;
    }
}
