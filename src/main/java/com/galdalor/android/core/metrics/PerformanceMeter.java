/*
 * Times named operations, but only while the configuration's development debug flag is on.
 * startEvent stores a MetricData stamped with System.currentTimeMillis under the event name.
 * stopEvent looks that record up, stamps the stop time, converts it to JSON through Gson and
 * org.json, hands it to publishEventInChannel with "bb.performance" and "metrics", and then
 * removes it. Entries live in a ConcurrentHashMap keyed by event name, so start and stop must use
 * the same name, and two overlapping runs of one name share a single slot.
 */
package com.galdalor.android.core.metrics;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.utils.BBLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerformanceMeter {

    private static final String TAG = PerformanceMeter.class.getSimpleName();

    /**
     * Map of measurements by event name
     */
    private Map<String, MetricData> measurements = new ConcurrentHashMap<>();

    private final Backbase backbase = Backbase.getInstance();
    private Gson gson = new GsonBuilder().create();

    /**
     * Defaults the third argument to "success".
     */
    public final void  startEvent(String event, Map<String, String> payload) {
        startEvent(event, payload, "success");
    }

    public final void startEvent(String event, Map<String, String> payload, String status) {
        if (isDebugEnabled()) {
            MetricData data = new MetricData(event, System.currentTimeMillis(), status, payload);
            // Replaces any unfinished record with the same name, which restarts its timer.
            measurements.put(event, data);

            BBLogger.debug(TAG, "Performance meter for \"" + data.getOperation() + "\", setting startTime to " + data.getStartTime());
        }
    }

    public final void stopEvent(String event) {
        if (isDebugEnabled()) {
            final MetricData data = measurements.get(event);
            if (data != null) {
                data.setStopTime(System.currentTimeMillis());

                // A serialization failure is only logged as a warning; the record is still removed
                // below.
                try {
                    //After its stopped publish it
                    backbase.publishEventInChannel("bb.performance", "metrics", new JSONObject(gson.toJson(data)));
                } catch (JSONException e) {
                    BBLogger.warning(TAG, "Metric event for operation '" + event + "' cannot be serialized.");
                }

                //Get rid of it
                measurements.remove(event);
                BBLogger.debug(TAG, "Performance meter for \"" + data.getOperation() + "\", setting stopTime to " + data.getStopTime());
            } else {
                // Reached when stopEvent runs without a matching startEvent, or runs a second time
                // for the same name.
                BBLogger.warning(TAG, "Operation '" + event + "' is not registered. Use startEvent to start measurement of that operation.");
            }
        }
    }

    /**
     * The flag is read afresh on every call, so a configuration change applies from the next start
     * or stop.
     */
    private static boolean isDebugEnabled() {
        return BBConfigurationManager.getConfiguration().getDevelopment().isDebugEnabled();
    }
}
