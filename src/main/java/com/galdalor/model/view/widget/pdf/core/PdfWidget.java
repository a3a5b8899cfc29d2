/*
 * Native renderer that shows PDF documents when the event bus asks for them. start subscribes an
 * inner receiver to "bb.event.open.pdf" and builds the view. When that event arrives, the receiver
 * passes the event payload to the view as the document path. pause drops the subscription and
 * resume restores it, then publishes a loaded event and a "bb.widget.resumed" event carrying the
 * renderable's "native" preference as JSON.
 */
package com.galdalor.model.view.widget.pdf.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.pdf.core.contract.PdfContract;
import com.galdalor.model.view.widget.pdf.core.contract.PdfView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfWidget<T extends PdfView> extends NativeRenderer<T> implements PdfContract {
    private static final String TAG = PdfWidget.class.getSimpleName();

    private final Backbase backbase;
    /**
     * A single receiver instance is kept so that the same object that was registered can later be
     * unregistered.
     */
    private final PdfReceiver pdfReceiver = new PdfReceiver();

    /**
     * Uses the shared Backbase instance; the second constructor lets a different instance be
     * supplied.
     */
    public PdfWidget(@NonNull final Context context) {
        this(Backbase.getInstance(), context);
    }

    public PdfWidget(@NonNull Backbase backbase,
                           @NonNull final Context context) {
        this.backbase = backbase;
        this.context = context;
    }

    private void registerObserver() {
        backbase.registerObserver("bb.event.open.pdf", pdfReceiver);
    }

    /**
     * Does nothing until a renderable is set. The event is serialized with Gson and rebuilt as a
     * JSONObject, and a JSON failure is only logged.
     */
    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed",
                        new JSONObject(new Gson().toJson(widgetResumedEvent)));
            } catch (JSONException exception) {
                BBLogger.error(TAG, exception);
            }
        }
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(pdfReceiver);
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
        // Unregistering first clears any registration made in start or an earlier resume before a
        // new one is added.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void start(Renderable renderable, ViewGroup viewGroup) {
        registerObserver();
        view = initializeView(context, renderable, viewGroup, this);

    }

    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            // Passes the stop on to the view as well.
            getView().onStop();
        }
    }

    public final class PdfReceiver extends BroadcastReceiver {

        public PdfReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The payload string is used unchanged as the file path that the view loads.
                String pdfUrlString = EventHelper.getEventPayload(intent.getExtras());
                ((PdfView) getView()).getPdfDocument(pdfUrlString);
            }
        }
    }
}
