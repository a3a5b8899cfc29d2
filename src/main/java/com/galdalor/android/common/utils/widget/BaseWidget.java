package com.galdalor.android.common.utils.widget;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.extension.NativeRendererUtils;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.android.NativeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Observers are registered in resume() and unregistered in pause(). Mode-independent observers are
 * always included, and mode-specific ones are chosen by the "mode" preference.
 */
public abstract class BaseWidget<T extends NativeView> extends NativeRenderer<T>{

    private static final String EVENT_ITEM_LOADED = "bb.item.loaded";
    public final Backbase backbase;
    /**
     * Keys are stored and looked up in lowercase, so mode names match regardless of case.
     */
    private final Map<String, List<EventObserver>> widgetModes = new HashMap<>();
    private final List<EventObserver> compositeEventObservers = new ArrayList<>();

    public BaseWidget(Backbase backbase) {
        this.backbase = backbase;
    }

    /**
     * @return {@code True} if the widget supports modes, otherwise {@code False}
     */
    public boolean isModeSupported() {
        return false;
    }

    /**
     * @return The current widget mode from the Renderable object
     */
    @Nullable
    public String getCurrentMode() {
        // May be null. In that case only the observers added through addEvent are registered.
        return NativeRendererUtils.requireRenderable(this).getPreference("mode");
    }

    public abstract void initDefaultEventMap();

    @CallSuper
    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        // Assigned before initDefaultEventMap so the renderable is already set while the event map
        // is built.
        this.renderable = renderable;
        initDefaultEventMap();
    }

    /**
     * Adds an {@link EventObserver} used by the widget for all its modes.
     *
     * @param event The observer to add
     */
    public final void addEvent(@NonNull EventObserver event) {
        compositeEventObservers.add(event);
    }

    /**
     * Adds an {@link EventObserver} used by the widget in a mode
     *
     * @param uiModeName The mode of the widget
     * @param event      The observer to add
     * @throws ModeNotFoundException if the mode is not found in the map of event observers
     */
    public final void addEventForMode(@NonNull String uiModeName, @NonNull EventObserver event) {
        // The mode must be declared with addOrReplaceMode first. Otherwise this throws instead of
        // creating the mode.
        List<EventObserver> eventObservers = widgetModes.get(uiModeName.toLowerCase(Locale.ROOT));
        if (eventObservers == null) {
            throw new ModeNotFoundException(String.format("Mode %s was not found", uiModeName));
        }
        eventObservers.add(event);
        widgetModes.put(uiModeName.toLowerCase(Locale.ROOT), eventObservers);
    }

    /**
     * Creates a map of modes and EventObserver for the mode. It also accepts an existing map entry that will be replaced.
     *
     * @param uiModeName          The mode name of the widget.
     * @param actionEventObserver The events associated with the mode.
     */
    public final void addOrReplaceMode(@NonNull String uiModeName, @NonNull List<EventObserver> actionEventObserver) {
        // Copies the list, so later changes to the caller's list do not affect this mode. Any
        // existing observers of the mode are discarded.
        widgetModes.put(uiModeName.toLowerCase(Locale.ROOT), new ArrayList<>(actionEventObserver));
    }

    @Override
    public void sendPubSub(JSONObject data) {
        // The one-argument form always publishes under "bb.item.loaded".
        backbase.publishEvent(EVENT_ITEM_LOADED, data);
    }

    @Override
    public void sendPubSub(JSONObject data, String event) {
        backbase.publishEvent(event, data);
    }

    @VisibleForTesting
    public void registerEvents() {
        registerReceiversForEvents(getCombinedEventObservers());
    }

    @NonNull
    private List<EventObserver> getCombinedEventObservers() {
        // Mode-independent observers come first in the result, followed by the current mode's
        // observers. An unknown or null mode adds none.
        String currentMode = getCurrentMode();
        List<EventObserver> eventObservers = widgetModes.get(currentMode != null ? currentMode.toLowerCase(Locale.ROOT) : currentMode);
        List<EventObserver> combinedList = new ArrayList<>(compositeEventObservers);
        combinedList.addAll(eventObservers == null ? Collections.emptyList() : eventObservers);
        return combinedList;
    }

    private void registerReceiversForEvents(@NonNull List<EventObserver> eventObservers) {
        for (EventObserver eventObserver : eventObservers) {
            backbase.registerObserver(eventObserver.getEventName(), eventObserver.getReceiver());
        }
    }

    /**
     * Notify the hub the widget is resumed.
     */
    private void sendWidgetResumedEvent() {
        // Without a renderable, no resumed event is published.
        if (renderable == null) {
            return;
        }

        // The event carries the "native" preference as the widget name.
        WidgetResumedEvent resumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));
        backbase.publishEvent("bb.widget.resumed", resumedEvent);
    }

    private void unregisterAllObservers() {
        // The list is rebuilt from the mode at pause time, not from what resume registered. Mode
        // and maps should therefore stay unchanged in between.
        for (EventObserver eventObserver : getCombinedEventObservers()) {
            backbase.unregisterObserver(eventObserver.getReceiver());
        }
    }

    /**
     * Convenience method to register events and subscribe to them. This method must be called when the widget is used or attached.
     * Widgets which override the resume() preference must call super().resume() from within their own resume() method
     * to ensure that the required items are present.
     */
    @CallSuper
    @Override
    public void resume() {
        // Observers are registered before the loaded and resumed events are published.
        super.resume();
        registerEvents();
        sendItemLoadedEvent(NativeRendererUtils.requireRenderable(this));
        sendWidgetResumedEvent();
    }

    /**
     * Convenience method to unregister the events. This method must be called when the widget is detached or not used anymore.
     * Widgets which override the pause() preference must call super().pause() from within their own pause() method
     * to ensure that the events are unregistered.
     */
    @CallSuper
    @Override
    public void pause() {
        // Observers are removed before super.pause() runs.
        unregisterAllObservers();
        super.pause();
    }

}
