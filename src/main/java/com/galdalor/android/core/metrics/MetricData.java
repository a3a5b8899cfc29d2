/*
 * Plain record of one timed operation that Gson serializes under the JSON keys operation,
 * startTime, stopTime, id and payload. Every field is fixed at construction except stopTime, which
 * stays 0 (Java's default for long) until setStopTime is called, so a record serialized before
 * stopping reports a stop time of 0. Getters expose every field except the payload map.
 */
package com.galdalor.android.core.metrics;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

@DoNotObfuscate
public class MetricData {

    @SerializedName("operation")
    @Nullable
    private final String operation;

    @SerializedName("startTime")
    @Nullable
    private final long startTime;

    @SerializedName("stopTime")
    private long stopTime;

    @SerializedName("id")
    @Nullable
    private final String id;

    @SerializedName("payload")
    @Nullable
    private final Map<String, String> payload;

    public MetricData(@Nullable String operation, long startTime, @Nullable String id, @Nullable Map<String, String> payload) {
        this.operation = operation;
        this.startTime = startTime;
        this.id = id;
        this.payload = payload;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getOperation() {
        return operation;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    /**
     * Only mutator; PerformanceMeter.stopEvent calls it just before serializing and publishing the
     * record.
     */
    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
