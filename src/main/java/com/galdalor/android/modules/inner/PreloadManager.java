/*
 * Coordinates preloading of model items and sends in-process broadcasts about it. preloadItems
 * starts a renderer for each preloaded item and records its id. It then waits for "item.loaded"
 * events that remove ids, and once the list is empty it broadcasts "global.loaded".
 * registerOnDemandItems reads each item's "preloadOnDemand" preference into an event-to-items map,
 * and registers one receiver that preloads the listed items whenever one of those events arrives.
 * stopOnDemandPreload clears that map and unregisters the receiver.
 */
package com.galdalor.android.modules.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.modules.PubSubModule;
import com.galdalor.android.rendering.BBRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PreloadManager {

    private static final String logTag = "l";
    /**
     * Static, so ids still awaited are shared by every instance and carry over between
     * preloadItems calls.
     */
    private static List<String> preloadedItemIds = new ArrayList<>();
    private BroadcastReceiver onDemandReceiver;
    private Context context;
    private final PubSubModule eventBus;
    /**
     * Maps an event name to the ids of the items to preload when that event fires; each id appears
     * once per event.
     */
    private Map<String, List<String>> onDemandItems = new HashMap<>();
    // Events that never trigger on-demand preloading
    private List<String> excludedEvents;
    public static final String ITEM_LOADED_PUBLIC = "item.loaded";
    public static final String ITEM_LOADED_PRIVATE = "bb.item.loaded";
    public static final String PRELOAD_COMPLETED = "bb.preload.completed";
    public static final String NO_NAVIGATION_INTERNAL = "bb.no.navigation.internal";

    public PreloadManager(@NonNull Context context, @NonNull PubSubModule eventBus) {
        this.context = context;
        this.eventBus = eventBus;
        // These three events are skipped when on-demand items are collected, so loading and
        // preload notifications never start more preloads.
        excludedEvents = new ArrayList<>();
        excludedEvents.add(PRELOAD_COMPLETED);
        excludedEvents.add(ITEM_LOADED_PUBLIC);
        excludedEvents.add(ITEM_LOADED_PRIVATE);
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach the
     * receiver.
     */
    public final void registerGlobalLoadedReceiver(@NonNull BroadcastReceiver receiver){
        IntentFilter intentFilter = new IntentFilter("global.loaded");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    public final void unregisterGlobalLoadedReceiver(@NonNull BroadcastReceiver receiver){
        unregisterReceiver(receiver);
    }

    public final void registerItemLoadedReceiver(@NonNull BroadcastReceiver receiver){
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ITEM_LOADED_PUBLIC));
    }

    public final void unregisterItemLoadedReceiver(@NonNull BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    /**
     * Ids are added before rendering starts. The empty check runs on the shared static list, so
     * ids left over from an earlier call still hold back the "global.loaded" broadcast.
     */
    public final void preloadItems(Model model) {
        List<Renderable> preloadedItems = model.getPreloadedItems();
        if (preloadedItems != null && !preloadedItems.isEmpty()) {
            for (Renderable item : preloadedItems) {
                preloadedItemIds.add(item.getId());
                new BBRenderer(context).start(item, null);
            }
        }

        // With nothing to wait for, "global.loaded" is sent at once instead of waiting for any
        // event.
        if (preloadedItemIds.isEmpty()) {
           sendGlobalLoadedBroadcast();
           BBLogger.info(logTag, "There is no items to preload");
        } else {
            eventBus.registerObserver(ITEM_LOADED_PUBLIC, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The event must carry extras with an "id". An id that is not in the list
                    // removes nothing. The observer unregisters itself after the last id is
                    // removed, so it fires the completion broadcast once.
                    String itemId = intent.getExtras().getString("id");
                    preloadedItemIds.remove(itemId);
                    if (preloadedItemIds.isEmpty()) {
                        sendGlobalLoadedBroadcast();
                        BBLogger.info(logTag, "The library has finished preloading items");
                        eventBus.unregisterObserver(this);
                    }
                }
            });
        }
    }

    public final void sendItemLoadedBroadcast() {
        // Sends the public item-loaded event with id "Xwalk", which removes that id from the
        // awaited list if it is present.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ITEM_LOADED_PUBLIC).putExtra("id", "Xwalk").putExtra("status", "Xwalk"));
    }

    /**
     * Returns true whenever a receiver was ever created. The field is not reset here, so repeated
     * calls keep returning true.
     */
    public final boolean stopOnDemandPreload() {
        onDemandItems.clear();
        if (onDemandReceiver != null) {
            unregisterReceiver(onDemandReceiver);
            return true;
        }
        return false;
    }

    /**
     * The single receiver built here serves every on-demand event. It preloads items from the
     * current global model at the time the event arrives, not from the model passed in.
     */
    public final Map<String, List<String>> registerOnDemandItems(Model model) {
        onDemandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PubSubEvent pubSubEvent = (PubSubEvent) intent.getExtras().getSerializable("EVENT_BUS_PAYLOAD");
                String eventName = pubSubEvent.getEventName();
                String originId = pubSubEvent.getOrigin();
                List<String> itemsForEvent = onDemandItems.get(eventName);
                // A null list for the event gives zero iterations.
                for (int i = 0; itemsForEvent != null && i < itemsForEvent.size(); i++) {
                    String id = itemsForEvent.get(i);
                    // The item that raised the event is not preloaded again.
                    if (!id.equals(originId)) {
                        new BBRenderer(PreloadManager.this.context).preload(Backbase.getInstance().getCurrentModel().getItemById(id));
                    }
                }
            }
        };
        // Later putAll calls win on a shared id, so a widget entry replaces a page entry, which
        // replaces a layout entry.
        Map<String, Renderable> renderables = new HashMap<>();
        renderables.putAll(model.getAllLayouts());
        renderables.putAll(model.getAllPages());
        renderables.putAll(model.getAllWidgets());

        for (Map.Entry<String, Renderable> item :  renderables.entrySet()) {
            Renderable renderable = item.getValue();
            String strPreloadOnDemand = renderable.getPreference("preloadOnDemand");
            if (strPreloadOnDemand != null) {
                // Spaces are removed before splitting, for example "login, menu.open" becomes the
                // events "login" and "menu.open".
                strPreloadOnDemand = strPreloadOnDemand.replaceAll(" ", "");
                ArrayList<String> eventsOnDemand = new ArrayList<>(Arrays.asList(strPreloadOnDemand.split(",")));
                for (String event : eventsOnDemand) {
                    if (!excludedEvents.contains(event)) {
                        List<String> itemsForEvent;
                        if (!onDemandItems.containsKey(event)) {
                            itemsForEvent = new ArrayList<>();
                            itemsForEvent.add(renderable.getId());
                        } else {
                            itemsForEvent = onDemandItems.get(event);
                            if (!itemsForEvent.contains(renderable.getId())) {
                                itemsForEvent.add(renderable.getId());
                            }
                        }
                        // Stores the new list; for an existing event it puts back the same list.
                        onDemandItems.put(event, itemsForEvent);
                    }
                }
            }
        }
        for (Map.Entry<String, List<String>> entry : onDemandItems.entrySet()) {
            String event = entry.getKey();
            // The same receiver is registered once for each distinct event name.
            eventBus.registerObserver(event, onDemandReceiver);
        }
        // Returns the live field, so later changes, including the clear in stopOnDemandPreload,
        // show through it.
        return onDemandItems;
    }

    private void unregisterReceiver(BroadcastReceiver receiver){
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public final void sendGlobalLoadedBroadcast() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("global.loaded"));
    }
}
