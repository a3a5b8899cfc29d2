/*
 * Shows help details for a card chosen elsewhere. While the widget is resumed, a receiver listens
 * for the "bb.action.help.details.open" event, parses its payload into a CardItemModel, and pushes
 * the subtitle into the view and the title into the collapsing toolbar. resume registers the
 * receiver and publishes the loaded and resumed events, and pause removes it again. start only
 * builds the view, and stop forwards onStop to it.
 */
package com.galdalor.model.view.widget.help.helpdetails.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.help.helpdetails.core.contract.HelpDetailsContract;
import com.galdalor.model.view.widget.help.helpdetails.core.contract.HelpDetailsView;
import com.galdalor.model.view.widget.help.helplist.views.model.CardItemModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpDetailsWidget<T extends HelpDetailsView> extends NativeRenderer<T> implements
        HelpDetailsContract {

    private static final String TAG = "HelpDetailsWidget";
    /**
     * One receiver instance lasts the widget's lifetime, so unregistering by reference removes the
     * same object that was registered.
     */
    private final HelpDetailsReceiver paramsReceiver = new HelpDetailsReceiver();
    private final Backbase backbase;

    public HelpDetailsWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public HelpDetailsWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
    }

    private void registerObserver() {
        backbase.registerObserver("bb.action.help.details.open", paramsReceiver);
    }

    /**
     * Does nothing before a renderable is set. The event is serialized with Gson and rewrapped as
     * a JSONObject for publishEvent; a JSONException is logged and the event is dropped.
     */
    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(paramsReceiver);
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
        // Removes any earlier registration of the same receiver before calling super.resume and
        // registering again, then announces the item and the resume.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        // Builds the view without calling super.start, passing this widget as its contract.
        this.view = initializeView(context, renderable, parent, this);
    }

    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            getView().onStop();
        }
    }

    public final class HelpDetailsReceiver extends BroadcastReceiver {

        /**
         * Private, so only the enclosing widget creates the receiver.
         */
        private HelpDetailsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null or empty payloads are ignored. Any exception from parsing or from updating the
            // view or toolbar is logged and swallowed, leaving the previous text in place.
            final String data = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(data)) {
                try {
                    @Nullable
                    final CardItemModel cardItemModel = new Gson().fromJson(data, CardItemModel.class);
                    if (cardItemModel != null) {
                        view.setText(cardItemModel.getSubtitle());
                        CollapsingToolbarControllerUtil.setTitle(cardItemModel.getTitle());
                    }
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    }
}
