/*
 * Turns an event-bus broadcast into a navigation request. onReceive reads a PubSubEvent from the
 * intent extras and ignores events whose origin is the internal navigation marker. It picks the
 * target resource either from the FlowMappingModule given to the constructor or, without one, from
 * the event-to-href mappings that NavigationMappingManager stored in shared preferences. The
 * result is re-broadcast locally as a "BB_NAVIGATION" intent whose extras carry the keys
 * NavigationFlowInformerHandler reads.
 */
package com.galdalor.android.navigation.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.modules.inner.FlowMappingModule;

/**
 * Maps a pushed event to a target resource and broadcasts the resulting navigation request.
 */

public class BehaviourMappingHandler extends BroadcastReceiver {

    private static final String TAG = BehaviourMappingHandler.class.getSimpleName();
    private FlowMappingModule mappingSource;
    private NavigationMappingManager mappingManager;

    /**
     * With this constructor mappingSource stays null, so every target comes from the stored
     * preference mappings.
     */
    public BehaviourMappingHandler() { }

    public BehaviourMappingHandler(FlowMappingModule mappingModule) {
        this.mappingSource = mappingModule;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A manager is built from the receiving context on each call; it only reads the stored
        // mappings here.
        mappingManager = new NavigationMappingManager(context);
        if (intent.getExtras() == null) {
            BBLogger.error(TAG, "Not enough data to handle this behaviour mapping request.");
            return;
        }
        PubSubEvent data = (PubSubEvent) intent.getExtras().getSerializable("EVENT_BUS_PAYLOAD");

        // Events from the "bb.no.navigation.internal" origin are dropped, as are events with no
        // origin.
        if (data != null && data.getOrigin() != null && !data.getOrigin().equals("bb.no.navigation.internal")) {
            Intent mIntent = new Intent("BB_NAVIGATION");
            mIntent.putExtra("ORIGIN_RESOURCE", data.getOrigin());
            mIntent.putExtra("PAYLOAD_DATA", data.getData());
            mIntent.putExtra("EVENT_NAME", data.getEventName());
            String targetResource;
            // A back transition goes to the module's top page id; any other event uses the target
            // of the transition registered for its event name.
            if (mappingSource != null) {
                if (mappingSource.isBackTransition(data)) {
                    targetResource = mappingSource.getTopPageId();
                } else {
                    targetResource = mappingSource.getEventTransitions().get(data.getEventName()).getTarget();
                }
            } else {
                // Looks up the href that refreshMappings stored for this event name; the result is
                // null if the name was never mapped.
                targetResource = mappingManager.getPreference(data.getEventName());
            }
            mIntent.putExtra("TARGET_RESOURCE", targetResource);

            LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
        } else {
            BBLogger.debug(TAG, "Not enough data to handle this behaviour mapping request.");
        }
    }
}
