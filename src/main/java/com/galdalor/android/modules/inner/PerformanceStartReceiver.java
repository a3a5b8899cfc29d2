/*
 * Receives the performance-start broadcast, reads the PubSubEvent in the EVENT_BUS_PAYLOAD extra,
 * parses its data as JSON, and starts an event named by the operation field, with the optional id
 * field and no metadata.
 */
package com.galdalor.android.modules.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerformanceStartReceiver extends BroadcastReceiver {

    private PerformanceTracking performanceTracker;

    public PerformanceStartReceiver(PerformanceTracking performanceTracker) {
        this.performanceTracker = performanceTracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            PubSubEvent eventBusPayload = (PubSubEvent) intent.getExtras().getSerializable("EVENT_BUS_PAYLOAD");
            JSONObject jsonObject = new JSONObject(eventBusPayload.getData());
            String operation = jsonObject.getString("operation");
            // With the null fallback, a payload such as {"operation":"login"} yields a null id,
            // which sends the tracker down its two-argument start path.
            String eventId = jsonObject.optString("id", null);
            performanceTracker.startPerformanceEvent(operation, null, eventId);
        } catch (JSONException e) {
            BBLogger.error(PerformanceTracking.getTag(), e, "ResponseCodes receiving performance metric. ");
        }
    }
}
