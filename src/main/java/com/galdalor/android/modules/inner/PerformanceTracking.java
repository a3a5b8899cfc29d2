/*
 * Implements PerformanceTracker over one PerformanceMeter created with the tracker. Start and end
 * calls go straight to the meter, either directly or through receivers that
 * setupPerformanceTracking registers for the bb.performance.start and bb.performance.end pub-sub
 * actions, which call back into this instance.
 */
package com.galdalor.android.modules.inner;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.metrics.PerformanceMeter;
import com.galdalor.android.core.pubsub.BBPubSub;
import com.galdalor.android.modules.PerformanceTracker;

import java.util.Map;

public final class PerformanceTracking implements PerformanceTracker {

    private static final String TAG = "k";
    /**
     * Action names under which the start and end receivers are registered in
     * setupPerformanceTracking.
     */
    public static final String BB_PERFORMANCE_START = "bb.performance.start";
    public static final String BB_PERFORMANCE_END = "bb.performance.end";
    private final PerformanceMeter metrics;
    private Context context;

    @Override
    public void startPerformanceEvent(@NonNull String event, @Nullable Map<String, String> metadata, @Nullable String eventId) {
        // A null id falls back to the overload without an id, so the meter's id-taking method
        // never gets null.
        if (eventId == null) {
            startPerformanceEvent(event, metadata);
            return;
        }
        metrics.startEvent(event, metadata, eventId);
    }

    @Override
    public void startPerformanceEvent(@NonNull String event, @Nullable Map<String, String> metadata) {
        metrics.startEvent(event, metadata);
    }

    @Override
    public void startPerformanceEvent(@NonNull String event) {
        // Equivalent to starting with no metadata and no id.
        metrics.startEvent(event, null);
    }

    public PerformanceTracking(@NonNull Context context) {
        this.context = context;
        metrics = new PerformanceMeter();
    }

    /**
     * Lets the receivers log under the same tag as the tracker.
     */
    public static String getTag() {
        return TAG;
    }

    @Override
    public void endPerformanceEvent(@NonNull String event) {
        metrics.stopEvent(event);
    }

    @Override
    public void setupPerformanceTracking(@NonNull Application application) {
        // Registration uses the context given to the constructor; the application argument is not
        // used.
        BBPubSub.registerObserver(context, BB_PERFORMANCE_START, new PerformanceStartReceiver(this));
        BBPubSub.registerObserver(context, BB_PERFORMANCE_END, new PerformanceEndReceiver(this));
    }
}
