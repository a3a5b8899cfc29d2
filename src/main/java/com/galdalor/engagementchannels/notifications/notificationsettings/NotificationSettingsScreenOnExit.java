/*
 * Single-method callback whose no-argument navigate() exits the notification settings screen.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

public interface NotificationSettingsScreenOnExit {

    void navigate();
}
