/*
 * Listens to system memory callbacks and acts only when the app is still running and memory is
 * critical: it publishes a MEMORY_CRITICAL_WARNING event with an empty JSON object and logs a
 * warning. Low-memory and configuration-change callbacks do nothing.
 */
package com.galdalor.android.modules.inner;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.modules.EventPublisher;
import com.galdalor.android.modules.SystemCallbacks;

import org.json.JSONObject;

public final class MemoryTrimListener implements SystemCallbacks {

    private static final String TAG = "e";

    @Nullable
    private EventPublisher publisher;

    public MemoryTrimListener(@NonNull EventPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void onTrimMemory(int level) {
        // Every other trim level, lower or higher, is ignored; the null check guards the field,
        // which is declared Nullable even though the constructor asks for a non-null publisher.
        if (publisher != null && level == Application.TRIM_MEMORY_RUNNING_CRITICAL) {
            publisher.publishEvent("MEMORY_CRITICAL_WARNING", new JSONObject());
            BBLogger.warning(TAG, "TRIM_MEMORY_RUNNING_CRITICAL: app running, memory critical");
        }
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
    }
}
