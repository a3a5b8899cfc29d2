/*
 * Callback that takes the selected Notification DTO itself as its navigation argument, rather than
 * a dedicated screen-args type.
 */
package com.galdalor.engagementchannels.notifications.notificationlist;

import com.galdalor.engagementchannels.notifications.dto.Notification;

import org.jetbrains.annotations.NotNull;

public interface NotificationListScreenOnNotificationSelected {

    void navigate(@NotNull Notification args);
}
