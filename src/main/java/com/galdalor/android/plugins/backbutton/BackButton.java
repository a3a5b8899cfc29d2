/*
 * Lets web code take over the back key. enable stores the caller's callback id in persistent
 * storage. onBackPressed sends an empty success event to that id with keep set to true and returns
 * true when it did so. performNativeBack finishes the activity and clears the stored id.
 * initialize must run first with an Activity, because it also sets the backbase field that all
 * three methods use.
 */
package com.galdalor.android.plugins.backbutton;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.CallbackId;
import com.galdalor.android.plugins.Plugin;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

@DoNotObfuscate
public class BackButton extends Plugin {

    private static final String TAG = BackButton.class.getSimpleName();

    private static final String BACK_BNT_CALLBACK_ID = "back.bnt.callback.id";
    /**
     * Starts empty, so get() returns null before initialize. The weak reference does not keep a
     * finished activity alive.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private Backbase backbase;

    @JavascriptInterface
    public void enable(@CallbackId String callbackId) {
        // Only one id is stored, so a second enable call replaces the first listener.
        backbase.getRegisteredPlugin(PersistentStorage.class).getStorageComponent().setItem(BACK_BNT_CALLBACK_ID, callbackId);
    }

    @Override
    public void initialize(Context context, Map<String, Object> params) {
        if (context instanceof Activity) {
            this.activity = new WeakReference<>((Activity) context);
            backbase = Backbase.getInstance();
        }
        else {
            // In this case backbase also stays unset.
            throw new UnsupportedOperationException("This plugin can be initialized only on Activity");
        }
    }

    public boolean onBackPressed() {
        Activity activityContext = this.activity.get();
        if (activityContext == null) {
            BBLogger.debug(TAG,"No strong reference to activity found");
            return false;
        }

        String callbackId = backbase.getRegisteredPlugin(PersistentStorage.class).getStorageComponent().getItem(BACK_BNT_CALLBACK_ID);
        // Returning false tells the caller that no web listener took the press.
        if (callbackId == null) {
            return false;
        }
        JSONObject success = new JSONObject();
        // Because keep is true, the id stays in calledIdMap and the web subscription stays open,
        // so each later press reaches the same callback.
        onSuccess(activity.get(), success, callbackId, true);
        return true;
    }

    @JavascriptInterface
    public void performNativeBack(@CallbackId String callbackId) {
        final Activity activityInstance = activity.get();
        if (activityInstance != null) {
            activityInstance.finish();
            onSuccess(activityInstance, new JSONObject(), callbackId);
        } else {
            BBLogger.debug(TAG,"No strong reference to activity found. Check if plugin was initialized, passing ref to activity");
        }
        // This runs even when the activity is gone, so presses stop going to the web until enable
        // is called again.
        backbase.getRegisteredPlugin(PersistentStorage.class).getStorageComponent().removeItem(BACK_BNT_CALLBACK_ID);
    }
}
