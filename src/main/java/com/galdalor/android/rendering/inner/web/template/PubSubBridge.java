/*
 * Connects a widget's web view to the app-wide publish/subscribe bus. Events from the page go out
 * through publish, which hands them to BBPubSub stamped with the renderable's id as origin.
 * subscribe registers one BroadcastReceiver per event name and counts repeat subscriptions in the
 * subscriptions map, and unsubscribe counts them back down. Received broadcasts reach
 * dispatchEvent, which drops events that came from this renderable and posts the rest to the
 * view's thread through PubSubEventForwarder.
 */
package com.galdalor.android.rendering.inner.web.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.core.pubsub.BBPubSub;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.inner.ReceiverRegistration;
import com.galdalor.android.rendering.inner.web.WebViewAdapter;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class PubSubBridge {

    private static final String TAG = "";

    /**
     * Keyed by event name. Each entry holds the single receiver registered for that name and how
     * many subscribe calls it currently stands for.
     */
    private ConcurrentMap<String, ReceiverRegistration> subscriptions;
    private Context context;
    private Renderable renderable;
    private WebViewAdapter webView;

    public PubSubBridge(Context context, Renderable model, WebViewAdapter webView) {
        this.context = context;
        this.renderable = model;
        this.webView = webView;

        subscriptions = new ConcurrentHashMap<>();
    }

    /**
     * Static accessor so PubSubEventForwarder, which holds only the bridge, can reach the web view
     * when it runs.
     */
    public static WebViewAdapter getWebView(PubSubBridge bridge) {
        return bridge.webView;
    }

    public static String getTag() {
        return TAG;
    }

    /***
     * Send pubsub event
     * @param eventName - The event name.
     * @param eventData - The data to be sent.
     * @param scope - The scope of the event; events with scope SYSTEM are not published again.
     *
     */
    public final void publish(String eventName, String eventData, String scope) {
        // PubSubEventForwarder publishes native events into the page with scope 'SYSTEM'. Skipping
        // that scope here keeps such an event from being sent back out to native if the page hands
        // it on.
        if (!scope.equals("SYSTEM")) {
            BBPubSub.publishEvent
                    (this.context, eventName, eventData, this.renderable.getId());
        }
    }

    /***
     * Stops receiving event
     * @param eventName - The event name.
     *
     */
    public final void unsubscribe(String eventName) {
        ReceiverRegistration receiverRegistration = subscriptions.get(eventName);
        if (receiverRegistration == null) {
            return;
        }
        // A count of 1 means this is the last subscriber, so the receiver is unregistered and the
        // entry removed. Otherwise only the count drops: after three subscribe calls, the first
        // two unsubscribes leave the receiver active.
        if (receiverRegistration.getCount() == 1) {
            BBPubSub.unregisterObserver(this.context, receiverRegistration.getReceiver());
            subscriptions.remove(eventName);
        } else {
            receiverRegistration.decrement();
        }
    }

    /***
     * Start listen for event
     * @param eventName - The event name.
     *
     */
    public final void subscribe(String eventName) {
        final PubSubBridge bridge = this;

        ReceiverRegistration receiverRegistration = subscriptions.get(eventName);
        // Only the first subscription to a name registers a receiver. Later ones just raise the
        // count, so each broadcast reaches the page once, however many times the name was
        // subscribed.
        if (receiverRegistration == null) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PubSubBridge.dispatchEvent(bridge, intent);
                }
            };
            BBPubSub.registerObserver(this.context, eventName, receiver);
            receiverRegistration = new ReceiverRegistration(eventName, receiver);
            subscriptions.put(eventName, receiverRegistration);
        } else {
            receiverRegistration.increment();
        }

    }

    /**
     * Drops every subscription at once, whatever its count. Each receiver is unregistered directly
     * from the app's LocalBroadcastManager and removed through the iterator while the map is
     * walked.
     */
    public final void unsubscribeAll() {

            for (Iterator<Map.Entry<String, ReceiverRegistration>> iterator = subscriptions.entrySet().iterator();
                 iterator.hasNext(); ) {
                Map.Entry<String, ReceiverRegistration> subscription = iterator.next();
                LocalBroadcastManager.getInstance(this.context)
                        .unregisterReceiver(subscription.getValue().getReceiver());
                iterator.remove();
            }

    }

    /**
     * Returns false when the intent has no extras, the web view is missing, or the event came from
     * this same renderable. Otherwise it returns true once the event has passed these checks.
     */
    public static boolean dispatchEvent(PubSubBridge bridge, Intent event) {

        if (event.getExtras() == null) {
            BBLogger.error(TAG, "Not enough data to handle this gadget.pubsub event.");
            return false;
        }

        if (bridge.webView == null) {
            BBLogger.error(TAG, "Webview not initialized. Event skipped");
            return false;
        }

        PubSubEvent pubSubEvent = (PubSubEvent) event.getExtras().getSerializable("EVENT_BUS_PAYLOAD");

        // publish stamps events with this renderable's id, so an event carrying that origin, or no
        // origin, came from this widget's own page. The page has already seen it, so it is not fed
        // back in.
        if (pubSubEvent.getOrigin() == null || pubSubEvent.getOrigin().equals(bridge.renderable.getId())) {
            BBLogger.debug(TAG, "The receiver is the same as the sender. The event will be handled on JS level.");
            return false;
        }

        if (bridge.webView != null && bridge.webView.getView() != null) {
            // View.post queues the forwarder on the view's message queue, so the JavaScript runs
            // on the UI thread rather than inside the receiver callback.
            bridge.webView.getView().post(new PubSubEventForwarder(bridge, pubSubEvent));
        }

        return true;
    }

}
