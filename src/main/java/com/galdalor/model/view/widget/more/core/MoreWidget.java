/*
 * Controls the More screen. start builds the view through initializeView and passes this object as
 * the contract, so the view reports item taps back to selectedMoreItem. A tap is mapped from the
 * menu item's numeric type to a navigation event name, and types with no mapping publish a
 * coming-soon event instead. resume re-sends an item-loaded event and a bb.widget.resumed event
 * carrying the renderable's native preference. stop forwards onStop to the view when one exists.
 */
package com.galdalor.model.view.widget.more.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.client.menuitem.MenuItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.more.core.contract.MoreContract;
import com.galdalor.model.view.widget.more.core.contract.MoreView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreWidget<T extends MoreView> extends NativeRenderer<T> implements MoreContract {
    private static final String TAG = "MoreWidget";
    private final Backbase backbase;


    public MoreWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public MoreWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
    }

    /**
     * Does nothing until a renderable is set. The event goes through Gson to a JSON string and is
     * reparsed into the JSONObject that publishEvent is given. A parse failure is only logged, and
     * that event is not published.
     */
    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));

            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(widgetResumedEvent));
                backbase.publishEvent("bb.widget.resumed", jsonObject);
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }

        }
    }

    /**
     * Any type without a case returns the empty string, for example type 15. selectedMoreItem
     * treats empty as the signal to show coming-soon.
     */
    public String getEventByMoreItem(MenuItem item) {
        String event = "";
        switch (item.getType()) {
            case 11:
                event = "bb.action.product-summary.open";
                break;
            case 19:
                event = "bb.action.active.processes.open";
                break;
            case 20:
                event = "bb.action.approvals.open";
                break;
            case 18:
                event = "bb.action.budgets.open";
                break;
            case 13:
                event = "bb.action.offers.open";
                break;
            case 14:
                event = "bb.action.help.list.open";
                break;
            case 12:
                event = "bb.action.more.open-documents-screen";
                break;
        }
        return event;
    }


    @Override
    public Renderable getRenderable() {
        return this.getRenderableItem();
    }

    @Override
    public void resume() {
        super.resume();
        // Both events fire on every resume, with the item-loaded event first.
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void selectedMoreItem(MenuItem selectedItem) {
        String event = getEventByMoreItem(selectedItem);
        // An empty event name means the item's type has no case in getEventByMoreItem.
        if (!TextUtils.isEmpty(event)) {
            EventHelper.publishNavigationEvent(event, renderable.getId(), null);
        } else {
            EventHelper.publishComingSoonEvent();
        }
    }


    @Override
    public void start(Renderable renderable, ViewGroup rootView) {
        // The built view is stored in the inherited view field, which stop reads later. The
        // toolbar is switched to the More page on every start.
        this.view = initializeView(context, renderable, rootView, this);
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.MORE));
    }


    @Override
    public void stop() {
        super.stop();
        // Skipped when no view was ever built, as when stop runs before start.
        if (this.getView() != null) {
            ((MoreView) this.getView()).onStop();
        }
    }
}
