/*
 * Renders the confirm-payment screen as a native widget whose view must implement
 * ConfirmPaymentView, and start inflates that view. Each resume re-registers a receiver for the
 * confirm payment details open event, reports the renderable as loaded, and publishes a
 * widget-resumed event that carries its native preference. Pause removes the receiver, and stop
 * lets the view stop. The Backbase instance used for publishing can be supplied, and it defaults
 * to the shared singleton.
 */
package com.galdalor.model.view.widget.payments.confirmpayment.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.view.widget.payments.confirmpayment.core.contract.ConfirmPaymentView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentWidget<T extends ConfirmPaymentView> extends NativeRenderer<T>
        implements NativeContract {

    private static final String TAG = "ConfirmPaymentWidget";

    private final Backbase backbase;
    private final ConfirmPaymentParamsReceiver paramsReceiver = new ConfirmPaymentParamsReceiver();

    public ConfirmPaymentWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public ConfirmPaymentWidget(@NonNull Backbase backbase,
                                @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void pause() {
        super.pause();
        unregisterObserver();
    }

    @Override
    public void resume() {
        // Unregistering first keeps resume from adding the same receiver twice when no pause came
        // in between.
        unregisterObserver();

        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    // Inflate native view and bind with correct view controller
    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        view = initializeView(context, renderable, parent, this);
    }

    @Override
    public void stop() {
        super.stop();
        // No view exists until start has run, so stop forwards onStop to the view only after it
        // has been created.
        if (getView() != null) {
            ((ConfirmPaymentView) getView()).onStop();
        }
    }

    private void registerObserver() {
        Backbase.getInstance().registerObserver("bb.event.confirm.payment.details.open", paramsReceiver);
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(paramsReceiver);
    }

    private void sendWidgetResumedEvent() {
        Renderable renderable = this.renderable;
        // When there is no renderable yet, no resumed event is published.
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                // The event is serialised with Gson and parsed back into a JSONObject, since
                // publishEvent is given a JSONObject. A parse failure is logged rather than
                // thrown.
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    @SuppressWarnings("ALL")
    public final class ConfirmPaymentParamsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
