/*
 * Logging sink that takes a required LogEvent plus an optional data payload and an optional
 * exception, either of which may be null.
 */
package com.galdalor.mobilenotifications.core.component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventLogger {

    void log(@NotNull LogEvent event, @Nullable Object data, @Nullable Exception exception);
}
