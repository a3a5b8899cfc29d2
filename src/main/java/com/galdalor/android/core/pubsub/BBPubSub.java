package com.galdalor.android.core.pubsub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.BBExperienceConfiguration;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.NativeWidgetFactory;
import com.galdalor.android.listeners.PubSubListener;
import com.galdalor.android.modules.inner.FlowMappingModule;
import com.galdalor.android.navigation.inner.NavigationMappingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcast publish subscribe class.
 * <p>
 * Class uses broadcasts to fire events and receive events from publishers.
 * <p>
 * The class provides static methods to subscribe and publish to a channel.
 * It is used for fire and forget publishing. This means the Publisher is unaware if
 * the message has been received. Receiving data is only done by a Subscriber.
 */
@DoNotObfuscate
public class BBPubSub {

    private static final String LOGTAG = BBPubSub.class.getSimpleName();
    private static final String SDK_NOT_INITIALIZED = "BBPubSub cannot be used if Backbase SDK wasn't initialized";

    private static Handler bufferHandler;
    private static Map<String, PubSubEvent> eventsBuffer;
    private static EventBufferReceiver bufferBroadcastReceiver;
    private static PubSubListener pubSubListener;

    /**
     * Events named here are still broadcast but are never buffered for replay. "item.loaded" is
     * the event that flushes the buffer, so buffering it would replay the trigger.
     */
    private static List<String> eventsNameBlackList = new ArrayList<>();

    static {
        eventsNameBlackList.add("bb.preload.completed");
        eventsNameBlackList.add("item.loaded");
        eventsNameBlackList.add("bb.item.loaded");
        eventsNameBlackList.add("bb.no.navigation.internal");
    }

    /**
     * Throws so that even a reflective call cannot create an instance; every member is static.
     */
    private BBPubSub() {
        throw new UnsupportedOperationException("Suppress default constructor. This class should not be instantiated");
    }

    /**
     * Method for registering a {@link PubSubListener} to be notified when events are being fired in PubSub.
     * <p>
     * Implement onPubSubFired() to send and receive events in an easier way.
     * @param pubSubListener The listener you would like to add
     */
    public static void registerPubSubListener(@Nullable PubSubListener pubSubListener) {
        // Only one listener is kept. Registering replaces the previous one, and null removes it.
        BBPubSub.pubSubListener = pubSubListener;
    }

    /**
     * Creates a channel whose event names are prefixed with the given channel name.
     *
     * @param channel the channel name
     * @return the channel
     */
    @NonNull
    public static synchronized PubSubChannel channel(@NonNull String channel) {
        // Returns a new channel object on every call; channels are not cached.
        return new PubSubChannel(channel);
    }

    /**
     * Register an observer to receive event updates via a broadcast receiver.
     * <p>
     * The registered component will receive messages on any of the topics.
     * <p>
     * Filter topics on the incoming event {@link PubSubEvent#eventName}.
     *
     * @param context  any valid android Context as Application or Activity and etc.
     * @param channel  the channel
     * @param receiver the {@link android.content.BroadcastReceiver}
     */
    public static void registerObserver(@NonNull Context context, @NonNull String channel,
                                        @NonNull BroadcastReceiver receiver) {
        // The filter action is the name itself, so the receiver gets only intents whose action
        // matches it exactly.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(channel));
    }

    /**
     * Unregister BroadcastReceiver.
     */
    public static void unregisterObserver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);

    }

    /**
     * Channel used to scope the API.
     * <p>
     * The event names are prefixed with the channel name.
     */
    public static final class PubSubChannel {

        private String channelName;

        private String prefixEventName(String eventName) {
            // For example, channel "acct" and event "open" give "[{acct}].open".
            return "[{" + channelName + "}]." + eventName;
        }

        /**
         * The second argument is used as an event name and gets this channel's prefix, not
         * replaced by it.
         */
        public final void registerObserver2(@NonNull Context context, @NonNull String channelName,
                                            @NonNull BroadcastReceiver receiver) {
            BBPubSub.registerObserver(context, prefixEventName(channelName), receiver);
        }

        public final void publishEvent2(@NonNull Context context, @NonNull String channelName, @Nullable String data,
                                        @NonNull String origin) {
            BBPubSub.publishEvent(context, prefixEventName(channelName), data, origin);
        }

        public PubSubChannel(@NonNull String channelName) {
            this.channelName = channelName;
        }

    }

    /**
     * Send broadcast message on local broadcast
     *
     * @param context any valid {@link Context} used to create broadcast manager
     * @param event   the {@link PubSubEvent} to sent
     */
    public static void publishEvent(@NonNull Context context, @NonNull PubSubEvent event) {
        publishEvent(context, event.getEventName(), event.getData(), event.getOrigin());
    }

    /**
     * Send broadcast message on local broadcast
     *
     * @param context   any valid {@link Context} used to create broadcast manager
     * @param eventName the event name
     * @param data      the data sent to the event channel
     * @param origin    the origin of the event
     */
    public static void publishEvent(@NonNull Context context, @NonNull String eventName, @Nullable String data,
                                    @NonNull String origin) {
        publishEvent(context, eventName, data, origin, null);
    }

    /**
     * Send broadcast message on local broadcast
     *
     * @param context    any valid {@link Context} used to create broadcast manager
     * @param eventName  the event name
     * @param data       the data sent to the event channel
     * @param origin     the origin of the event
     * @param parcelable the parcelable attached to the event
     */
    public static synchronized void publishEvent(@NonNull Context context, @NonNull String eventName, @Nullable String data,
                                                 @NonNull String origin, @Nullable Parcelable parcelable) {

        // The event is built before any check, so it is broadcast and passed to the listener even
        // when the SDK is missing or buffering is skipped.
        PubSubEvent pubSubEvent = new PubSubEvent(origin, eventName, data, parcelable);

        // Without an initialized SDK, only an error is logged and buffering is skipped.
        if (Backbase.getInstance() == null) {
            BBLogger.error(LOGTAG, SDK_NOT_INITIALIZED);
        } else {
            if (!eventsNameBlackList.contains(eventName)) {
                Backbase backbase = Backbase.getInstance();
                String nodeId = null;
                boolean hasDeliveryTransition = false;

                // With TREE navigation, an event is buffered when it maps to a node id. Otherwise
                // it is buffered when the flow module has a transition for it.
                if (backbase != null && Backbase.getInstance().getConfiguration().getExperienceConfiguration()
                        .getNavigationType().equals(BBExperienceConfiguration.NavigationType.TREE)) {
                    final NavigationMappingManager navigationModule =
                            new NavigationMappingManager(context);
                    nodeId = navigationModule.getPreference(eventName);
                } else {
                    if (backbase == null) {
                        BBLogger.error(LOGTAG, SDK_NOT_INITIALIZED);
                    }
                    final FlowMappingModule flowModule = NativeWidgetFactory.getBbFlowModule();
                    // A null flow module means no transition, so nothing is buffered on this path.
                    hasDeliveryTransition = flowModule != null && flowModule.hasEventTransition(eventName);
                }

                // A node id or a delivery transition starts a buffer and timer only when none
                // exists, so events already buffered are kept.
                if ((nodeId != null || hasDeliveryTransition) && eventsBuffer == null) {
                    // Insertion order gives the replay order. Re-publishing a name replaces its
                    // event but keeps its first position.
                    eventsBuffer = Collections.synchronizedMap(new LinkedHashMap<String, PubSubEvent>());

                    // Runs on the main thread. When the delayed message arrives, buffered events
                    // are discarded without being replayed.
                    bufferHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            BBLogger.info(LOGTAG, "Timer out. PubSub Buffer destroyed");
                            clearBuffer();
                            return false;
                        }
                    });
                    // We want the double of time for a preload,
                    final int bufferDelay = BBConfigurationManager.getConfiguration()
                            .getExperienceConfiguration().getPreloadTimeout() * 1000 << 1;

                    // Multiplication binds before the shift: a preload timeout of 5 gives 5 * 1000
                    // << 1 = 10000 ms.
                    bufferHandler.sendEmptyMessageDelayed(1, bufferDelay);
                }

                // Only events with a node id or a transition enter the buffer, keyed by event
                // name.
                if (eventsBuffer != null && (nodeId != null || hasDeliveryTransition))
                    eventsBuffer.put(eventName, pubSubEvent);
            }

        }

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(eventName);
        // Receivers must read the event back under this same extra key.
        intent.putExtra("EVENT_BUS_PAYLOAD", pubSubEvent);
        broadcastManager.sendBroadcast(intent);

        // Called after the broadcast, on the publishing thread, while the class lock is held.
        if (pubSubListener != null) {
            pubSubListener.onPubSubFired(pubSubEvent);
        }
    }

    /**
     * Registers a receiver that re-sends the buffered events once an item is loaded.
     */
    public static synchronized void registerItemLoadedEvent(@NonNull Context context) {
        // A single receiver instance is reused across calls.
        if (bufferBroadcastReceiver == null)
            bufferBroadcastReceiver = new EventBufferReceiver();
        registerObserver(context, "item.loaded", bufferBroadcastReceiver);
    }

    /**
     * Replays every buffered event once "item.loaded" arrives, then empties the buffer and cancels
     * its timer.
     */
    public final static class EventBufferReceiver extends BroadcastReceiver {
        @VisibleForTesting
        private synchronized void sendBufferedEvent(Context context, PubSubEvent pubSubEvent) {
            synchronized (BBPubSub.class) {
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
                Intent intent = new Intent(pubSubEvent.getEventName());
                // Overwrites the origin on the same event object that was first broadcast, so
                // receivers can tell a replay by its origin.
                pubSubEvent.setOrigin("bb.no.navigation.internal");
                intent.putExtra("EVENT_BUS_PAYLOAD", pubSubEvent);
                broadcastManager.sendBroadcast(intent);
            }
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Publishing holds the same class lock, so the buffer cannot be replaced or extended
            // during this loop.
            synchronized (BBPubSub.class) {

                if (getEventsBuffer() != null) {
                    for (Map.Entry<String, PubSubEvent> eventEntry
                            : ((Map<String, PubSubEvent>) getEventsBuffer()).entrySet()) {
                        final PubSubEvent pubSubEvent = eventEntry.getValue();
                        final Intent bufferedIntent = new Intent(eventEntry.getKey());
                        bufferedIntent.putExtra("EVENT_BUS_PAYLOAD", pubSubEvent);
                        // Re-send the buffered event
                        sendBufferedEvent(context, pubSubEvent);
                    }
                    // Each buffered event is replayed at most once. A later publish starts a new
                    // buffer.
                    clearBuffer();
                }
            }
            // Stops the pending timeout so it cannot fire after the buffer has been flushed.
            if (getBufferHandler() != null)
                getBufferHandler().removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the live buffer, or null when no buffer is active.
     */
    public static Map getEventsBuffer() {
        return eventsBuffer;
    }

    @VisibleForTesting
    public static synchronized void clearBuffer() {
        if (eventsBuffer != null) {
            eventsBuffer.clear();
            eventsBuffer = null;
            BBLogger.info(LOGTAG, "PubSub Event Buffer destroyed");
        }
    }

    public static Handler getBufferHandler() {
        return bufferHandler;
    }

    public static String getLogTag() {
        return LOGTAG;
    }
}
