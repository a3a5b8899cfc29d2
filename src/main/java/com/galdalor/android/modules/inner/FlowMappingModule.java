/*
 * Tracks flow navigation between lean pages. A subscribe event carrying a page id makes it index
 * that page's transitions by event and by target, and register one broadcast receiver per
 * transition event. It also pushes the move onto a back stack of (previous page, entered page)
 * pairs. An unsubscribe event for the page on top pops that pair and re-registers the previous
 * page's transitions. registerMappings must see a loaded model, or both maps are left empty.
 */
package com.galdalor.android.modules.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.core.pubsub.BBPubSub;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.flow.Navigation;
import com.galdalor.android.model.inner.flow.Transition;
import com.galdalor.android.model.inner.flow.TransitionType;
import com.galdalor.android.model.inner.leanitems.LeanPage;
import com.galdalor.android.navigation.inner.BehaviourMappingHandler;
import com.galdalor.android.rendering.inner.identity.fido.policy.StringPair;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public final class FlowMappingModule {

    private static final String LOG_TAG = "d";

    /**
     * Subscribe and unsubscribe events observed in the constructor; their payload data is a page
     * id.
     */
    public static final String EVENT_TO_SUBSCRIBE_MAPPERS = "bb.flow.mappers.subscribe";
    public static final String EVENT_TO_UNSUBSCRIBE_MAPPERS = "bb.flow.mappers.unsubscribe";

    /**
     * Keyed by event name; null until the first registerMappings call.
     */
    @Nullable private Map<String, Transition> eventTransitions;
    /**
     * Keyed by transition target.
     */
    @Nullable private Map<String, Transition> targetTransitions;
    private BehaviourMappingHandler behaviourMappingHandler;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Each pair holds the page that was current before a move (first) and the page moved to
     * (second); the newest pair is on top.
     */
    @NonNull private Deque<StringPair> backStack = new ArrayDeque<>();

    /**
     * Null until the first page is entered, so the first pair pushed has a null first element.
     */
    private String currentPageId = null;

    @Nullable
    public final String getTopPageId() {
        // Returns the first element of the top pair, which is the page before the latest move, not
        // the current page.
        if (backStack.isEmpty()) {
            return null;
        }
        return backStack.peek().getFirst();
    }

    @Nullable
    public final Map<String, Transition> getEventTransitions() {
        return eventTransitions;
    }


    @Nullable
    public final Map<String, Transition> getTargetTransitions() {
        return targetTransitions;
    }

    public static Deque<StringPair> getBackStack(FlowMappingModule flowMappingModule) {
        return flowMappingModule.backStack;
    }

    /**
     * Returns the id it stored; unlike updateBackStack, it leaves the stack as it is.
     */
    public static String setCurrentPageId(FlowMappingModule flowMappingModule, String pageId) {
        flowMappingModule.currentPageId = pageId;
        return pageId;
    }

    public final void registerMappings(@NonNull BBModelModule modelModule, @NonNull final String pageId, @NonNull final Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // The old handler is removed before a new one is created, so events of the previous page
        // no longer reach it.
        if (behaviourMappingHandler != null) {
            localBroadcastManager.unregisterReceiver(behaviourMappingHandler);
        }
        behaviourMappingHandler = new BehaviourMappingHandler(this);
        // The maps are reset before the model and page checks, so a missing model or page leaves
        // them empty rather than holding the last page's transitions.
        eventTransitions = new HashMap<>();
        targetTransitions = new HashMap<>();
        Model model = modelModule.getCurrentModel();
        if(model == null) {
            return;
        }

        Renderable page = model.getItemById(pageId);
        if (page == null) {
            return;
        }

        // Assumes the item found for a flow page is a LeanPage.
        Navigation navigation = ((LeanPage) page).getNavigation();
        if (navigation != null && navigation.getTransitions() != null) {
            for (Transition transition : navigation.getTransitions()) {
                // Every transition is indexed by target, even without an event; for duplicate
                // targets or events, the later transition replaces the earlier one.
                targetTransitions.put(transition.getTarget(), transition);
                String eventName = transition.getEvent();
                if (eventName == null) {
                    continue;
                } else {
                    eventTransitions.put(eventName, transition);
                    // One handler is registered under a separate filter for each event.
                    localBroadcastManager.registerReceiver(behaviourMappingHandler, new IntentFilter(eventName));
                    BBLogger.info(LOG_TAG, "Registering flow mapping for: " + transition.getEvent());
                }
            }
        }
    }

    public final boolean isBackTransition(@NonNull PubSubEvent event) {
        if (eventTransitions == null) {
            return false;
        }
        Transition transition = eventTransitions.get(event.getEventName());
        boolean hasTransition = transition != null;
        // False when no maps exist yet or the event has no transition; otherwise true only if the
        // type equals BACK, ignoring case.
        return hasTransition && TransitionType.BACK.toString().equalsIgnoreCase(transition.getType());
    }

    public final boolean hasEventTransition(@NonNull String eventName) {
        return (eventTransitions != null) && (eventTransitions.containsKey(eventName));
    }

    @Nullable
    public static String extractEventPayload(@NonNull final FlowMappingModule flowMappingModule, @NonNull final Intent intent) {
        Bundle payload = intent.getExtras();
        if (payload == null) {
            BBLogger.debug(LOG_TAG, "Bundle was null");
            return null;
        }
        // The event travels serialized under this extra key, and its data is the page id.
        PubSubEvent event = (PubSubEvent) payload.getSerializable("EVENT_BUS_PAYLOAD");
        if (event == null) {
            return null;
        }
        return event.getData();
    }

    /**
     * Example: starting empty with no current page, entering "A" pushes (null,"A") and entering
     * "B" pushes ("A","B"). Entering "A" again matches the top pair's first element, so the pair
     * is popped. Re-entering the page already on top adds nothing.
     */
    public static void updateBackStack(@NonNull final FlowMappingModule flowMappingModule, @NonNull String id) {
        if (!flowMappingModule.backStack.isEmpty() && id.equals(flowMappingModule.backStack.peek().getFirst())) {
            flowMappingModule.backStack.pop();
        } else if (flowMappingModule.backStack.isEmpty() || !id.equals(flowMappingModule.backStack.peek().getSecond())) {
            flowMappingModule.backStack.push(new StringPair(flowMappingModule.currentPageId, id));
        }
        flowMappingModule.currentPageId = id;
    }

    public FlowMappingModule(@NonNull BBModelModule modelModule, @NonNull Context context) {
        BBPubSub.registerObserver(context, EVENT_TO_SUBSCRIBE_MAPPERS, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String eventPayload = extractEventPayload(FlowMappingModule.this, intent);
                if (eventPayload != null) {
                    // Mappings are registered before the stack update, which still sees the old
                    // current page for the pair it pushes.
                    registerMappings(modelModule, eventPayload, context);
                    updateBackStack(FlowMappingModule.this, eventPayload);
                }
            }
        });

        BBPubSub.registerObserver(context, EVENT_TO_UNSUBSCRIBE_MAPPERS, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With an empty stack there is nothing to undo.
                StringPair pageIds = getBackStack(FlowMappingModule.this).peek();
                if (pageIds == null) {
                    return;
                }

                String pageId = extractEventPayload(FlowMappingModule.this, intent);

                // Acts only when the payload names the page on top; if that pair's first element
                // is null, it is just popped without re-registering.
                if (pageIds.getSecond().equals(pageId)) {
                    if (pageIds.getFirst() != null) {
                        registerMappings(modelModule, pageIds.getFirst(), context);
                        setCurrentPageId(FlowMappingModule.this, pageIds.getFirst());
                    }
                    getBackStack(FlowMappingModule.this).pop();
                }
            }
        });
    }
}
