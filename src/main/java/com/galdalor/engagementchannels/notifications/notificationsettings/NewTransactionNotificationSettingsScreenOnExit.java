/*
 * Single-method callback whose no-argument navigate() exits the new-transaction settings screen.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

public interface NewTransactionNotificationSettingsScreenOnExit {

    void navigate();
}
