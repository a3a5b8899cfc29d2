/*
 * Looks up a NotificationHandler for a possibly null Routing; the result may be null, so callers
 * must check it before use.
 */
package com.galdalor.mobilenotifications.core.component;

import com.galdalor.mobilenotifications.core.model.Routing;

import org.jetbrains.annotations.Nullable;

public interface NotificationHandlerProvider {

    @Nullable
    NotificationHandler provide(@Nullable Routing routing);
}
