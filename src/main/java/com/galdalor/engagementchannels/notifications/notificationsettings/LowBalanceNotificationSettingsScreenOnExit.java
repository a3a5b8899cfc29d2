/*
 * Single-method callback whose no-argument navigate() exits the low-balance settings screen.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

public interface LowBalanceNotificationSettingsScreenOnExit {

    void navigate();
}
