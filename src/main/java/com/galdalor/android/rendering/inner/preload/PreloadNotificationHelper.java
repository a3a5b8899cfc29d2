/*
 * Tracks the preload of one renderable. startPreload records its id and child ids, registers this
 * receiver for local "bb.item.loaded" broadcasts and arms a timeout, and subclasses decide in
 * onReceive when loading is done and call complete. A single "item.loaded" result is broadcast per
 * run, SUCCESS from complete or TIMEOUT from the timer, guarded by resultSent under the instance
 * lock; the receiver then unregisters itself. loadedItemId is state that onReceive sets for the
 * subclass to read and reset.
 */
package com.galdalor.android.rendering.inner.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.PreloadState;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public abstract class PreloadNotificationHelper extends BroadcastReceiver {

    protected static final String logTag = PreloadNotificationHelper.class.getSimpleName();

    protected String renderableId;

    protected List<String> childIds;

    private LocalBroadcastManager broadcastManager;
    private Timer timeoutTimer;
    /**
     * Holds the id parsed from the latest received event; empty when parsing failed or after a
     * subclass reset it.
     */
    protected String loadedItemId = "";
    /**
     * Set once the result has been broadcast; read and written only while holding the instance
     * lock.
     */
    private boolean resultSent;

    public final void startPreload(Context context, Renderable renderable, boolean pretainsSupported) {
        renderableId = renderable.getId();
        // Resetting under the lock lets this instance start a new run while a timer thread may
        // still be inside sendResult.
        synchronized (this) {
            resultSent = false;
        }
        List<String> itemIdsToPreload = new ArrayList<>();
        for (Renderable childRenderable : renderable.getChildren()) {
            itemIdsToPreload.add(childRenderable.getId());
        }
        childIds = itemIdsToPreload;
        broadcastManager = LocalBroadcastManager.getInstance(context);
        // Registration comes before the empty check so that complete, which unregisters, always
        // finds a registered receiver.
        broadcastManager.registerReceiver(this, new IntentFilter("bb.item.loaded"));
        if (childIds.isEmpty()) {
            BBLogger.warning(logTag, "No items to preload in " + renderableId + ".");
            complete();
        } else {
            int timeout = BBConfigurationManager.getConfiguration()
                    .getExperienceConfiguration()
                    .getPreloadTimeout();

            // When pretaining is supported the configured value is used as milliseconds; otherwise
            // it is taken as seconds, so 5 becomes 5000 ms.
            if (!pretainsSupported)
                timeout = timeout * 1000;

            // A daemon timer, so this pending timeout does not keep the process alive.
            timeoutTimer = new Timer("timeout", true);
            timeoutTimer.schedule(new TimeoutTask(), timeout);
        }
    }

    public final void complete() {
        // Null when the renderable had no children, since no timer is created in that case.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        sendResult(buildResultIntent(PreloadState.SUCCESS));
    }

    private synchronized void sendResult(Intent intent) {
        // Whichever of complete and the timeout arrives second returns here, so the broadcast and
        // unregistering happen once.
        if (resultSent) {
            return;
        }
        resultSent = true;
        broadcastManager.sendBroadcast(intent);
        broadcastManager.unregisterReceiver(this);
    }

    public final Intent buildResultIntent(PreloadState preloadState) {
        Intent result = new Intent("item.loaded");
        result.putExtra("id", renderableId);
        result.putExtra("status", preloadState);

        return result;
    }

    private String parseItemId(String payload, String eventName) {
        String itemId;
        try {
            JSONObject jsonObject = new JSONObject(payload);
            itemId = jsonObject.getString("id");
        } catch (Exception e) {
            BBLogger.error(logTag, e, "ResponseCodes parsing message from widget " + renderableId + " from " + eventName);
            itemId = "";
        }
        return itemId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Expects the PubSubEvent serialized under "EVENT_BUS_PAYLOAD" in the intent extras.
        PubSubEvent pubSubEvent = (PubSubEvent) intent.getExtras().getSerializable("EVENT_BUS_PAYLOAD");
        String eventName = pubSubEvent.getEventName();
        String payload = pubSubEvent.getData();

        BBLogger.debug(logTag, "Received Pubsub " + eventName + " with payload " + payload);
        loadedItemId = parseItemId(payload, eventName);
    }

    /**
     * Runs on the timer's thread and reports TIMEOUT unless a result has already been broadcast.
     */
    public final class TimeoutTask extends TimerTask {

        private PreloadNotificationHelper owner = PreloadNotificationHelper.this;

        @Override
        public final void run() {
            BBLogger.info(logTag, "Preloading time for the item " + owner.renderableId + " has reached its limit. Check if the widget is sending the event 'bb.item.loaded'. For more information about preloading, check the online documentation");
            dispatchResult(owner, owner.buildResultIntent(PreloadState.TIMEOUT));
        }
    }

    public static void dispatchResult(PreloadNotificationHelper owner, Intent intent) {
        owner.sendResult(intent);
    }
}
