/*
 * Single-method callback whose no-argument navigate() exits the account notification settings
 * screen.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

public interface AccountNotificationSettingsScreenOnExit {

    void navigate();
}
