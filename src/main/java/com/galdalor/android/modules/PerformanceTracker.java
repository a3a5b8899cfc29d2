package com.galdalor.android.modules;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Module for tracking performance events.
 */

public interface PerformanceTracker {

    void endPerformanceEvent(@NonNull final String eventName);

    /**
     * Sets up the performance tracking.
     *
     * @param application the application to track.
     */
    void setupPerformanceTracking(@NonNull Application application);
    /**
     * The tag names the event, and eventInfo may be null.
     */
    void startPerformanceEvent(@NonNull final String tag, @Nullable final Map<String, String> eventInfo);

    /**
     * Adds a context string to the event, while eventInfo may still be null.
     */
    void startPerformanceEvent(@NonNull final String eventName, @Nullable final Map<String, String> eventInfo, @NonNull final String context);

    void startPerformanceEvent(@NonNull final String metricName);

}
