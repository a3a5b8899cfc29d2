/*
 * Receives the performance-end broadcast, reads the serialized PubSubEvent from the
 * EVENT_BUS_PAYLOAD extra, parses its data as JSON and ends the tracked event named by the
 * operation field.
 */
package com.galdalor.android.modules.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerformanceEndReceiver extends BroadcastReceiver {

    private PerformanceTracking performanceTracker;

    public PerformanceEndReceiver(PerformanceTracking performanceTracker) {
        this.performanceTracker = performanceTracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Expects the payload extra to hold a PubSubEvent; a missing operation field throws
            // JSONException, which is logged below.
            PubSubEvent eventBusPayload = (PubSubEvent) intent.getExtras().getSerializable("EVENT_BUS_PAYLOAD");
            final JSONObject jsonObject = new JSONObject(eventBusPayload.getData());
            final String operation = jsonObject.getString("operation");
            performanceTracker.endPerformanceEvent(operation);
        } catch (JSONException e) {
            BBLogger.error(PerformanceTracking.getTag(), e, "ResponseCodes receiving performance metric. ");
        }
    }
}
