/*
 * Posts a PushNotification as a system notification and returns nothing, so the caller gets no
 * success signal.
 */
package com.galdalor.mobilenotifications.core.component;

import com.galdalor.mobilenotifications.core.model.PushNotification;

import org.jetbrains.annotations.NotNull;

public interface SystemNotificationManager {

    void notify(@NotNull PushNotification pushNotification);
}
