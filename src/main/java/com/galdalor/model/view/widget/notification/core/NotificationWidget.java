/*
 * Renders the notification widget natively through NativeRenderer, using the renderable, context
 * and view fields it shares with the base class. start builds the view through initializeView,
 * passing this widget as the contract, and publishes a toolbar change to the product menu page. On
 * resume, after the base resume, it sends an item-loaded event and then a bb.widget.resumed event
 * built from the renderable's native preference. On stop it forwards onStop to the view when one
 * exists.
 */
package com.galdalor.model.view.widget.notification.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.notification.core.contract.NotificationContract;
import com.galdalor.model.view.widget.notification.core.contract.NotificationView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationWidget<T extends NotificationView> extends NativeRenderer<T> implements NotificationContract {

    private static final String TAG = "NotificationWidget";

    /**
     * Event bus for the resumed event; the context-only constructor uses the shared Backbase
     * instance.
     */
    private final Backbase backbase;

    public NotificationWidget(@NonNull final Context context) {
        this(Backbase.getInstance(), context);
    }

    public NotificationWidget(@NonNull final Backbase backbase, @NonNull final Context context) {
        this.backbase = backbase;
        this.context = context;
    }

    private void sendWidgetResumedEvent() {
        // With no renderable there is nothing to describe, so no event is published.
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                // Gson turns the event's fields into JSON text, which is parsed back into a
                // JSONObject because publishEvent takes that type; a parse failure is only logged
                // and the event is dropped.
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(widgetResumedEvent)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    @Override
    public com.galdalor.android.model.Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void resume() {
        super.resume();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void start(final Renderable renderable, final ViewGroup container) {
        // Passing this widget as the contract lets the view call back into it.
        view = initializeView(context, renderable, container, this);
        EventHelper.publish("bb.event.toolbar.change",
                new ToolbarEvent(ToolbarPage.PRODUCT_MENU));
    }

    @Override
    public void stop() {
        super.stop();
        // Skips the view callback when no view has been built.
        if (getView() != null) {
            getView().onStop();
        }
    }
}
