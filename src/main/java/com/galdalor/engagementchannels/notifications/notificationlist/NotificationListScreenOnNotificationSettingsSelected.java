/*
 * Single-method callback whose no-argument navigate() opens notification settings.
 */
package com.galdalor.engagementchannels.notifications.notificationlist;

public interface NotificationListScreenOnNotificationSettingsSelected {

    void navigate();
}
