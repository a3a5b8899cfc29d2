/*
 * Native renderer that links the one-time password view to app-wide events. Start builds the view
 * and marks the user as logged in. Resume registers the copy receiver and publishes loaded and
 * resumed events. Destroy unregisters the receiver and clears the login flag. A copy action event
 * reaching the nested receiver reads the displayed code from the view and puts it on the
 * clipboard. A re-enter PIN request first closes the shared form, then opens PIN entry a moment
 * later.
 */
package com.galdalor.model.view.widget.onetimepassword.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.util.ClipboardManagerUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.onetimepassword.core.contract.OneTimePasswordContract;
import com.galdalor.model.view.widget.onetimepassword.core.contract.OneTimePasswordView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native renderer of the One Time Password widget.
 */
public class OneTimePasswordWidget<T extends OneTimePasswordView> extends NativeRenderer<T> implements
        OneTimePasswordContract {

    /**
     * This is the same action string the default view registers its password receiver for.
     */
    public static final String EVENT_OPEN_GENERATE_OTP = "bb.action.one.time.passsword.generate.otp.open";
    private static final String TAG = "OneTimePasswordWidget";

    private final OneTimePasswordCopyReceiver copyReceiver = new OneTimePasswordCopyReceiver();
    private final Backbase backbase;

    public OneTimePasswordWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    private OneTimePasswordWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
    }

    private void registerObserver() {
        backbase.registerObserver("bb.action.product.overview.details.copy", copyReceiver);
    }

    private void sendWidgetResumedEvent() {
        // Without a renderable there is no native preference to report, so nothing is published.
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(
                    renderable.getPreference("native"));
            try {
                // The event is serialised with Gson and parsed back into a JSONObject; if parsing
                // fails, the error is only logged and no event is sent.
                backbase.publishEvent("bb.widget.resumed",
                        new JSONObject(new Gson().toJson(widgetResumedEvent)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(copyReceiver);
    }

    @Override
    public void destroy() {
        unregisterObserver();
        ((BackbaseApplication) context.getApplicationContext()).setUserLogin(false);
        super.destroy();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void openReEnterPin() {
        EventHelper.publish("bb.event.shared.form.finish");

        // The 100 ms delay lets the form-finish event be handled before the PIN screen is
        // requested; the no-argument Handler posts to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventHelper.publish("bb.action.open.enter.pin.from.one.time.password.activity");
            }
        }, 100);
    }

    public final class OneTimePasswordCopyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The view shows an eight-digit code as two blocks of four, so whitespace is stripped
            // and the clipboard gets the bare digits, e.g. "1234 5678" becomes "12345678".
            String code = ((OneTimePasswordView) getView()).getCode().replaceAll("\\s+", "");
            ClipboardManagerUtil
                    .setClipboard(OneTimePasswordWidget.this.context,
                            OneTimePasswordWidget.this.context.getString(R.string.copied_text_otp), code);
            Toast.makeText(OneTimePasswordWidget.this.context,
                    OneTimePasswordWidget.this.context.getString(R.string.copied_text_otp),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // The observer is registered again here so copy events are received after each resume.
        registerObserver();
        prepareBufferListener(context, getRenderableItem());
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void start(Renderable item, ViewGroup parent) {
        registerObserver();
        view = initializeView(context, item, parent, this);
        ((BackbaseApplication) context.getApplicationContext()).setUserLogin(true);
    }
}
