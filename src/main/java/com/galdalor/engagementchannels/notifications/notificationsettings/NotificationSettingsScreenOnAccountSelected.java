/*
 * Callback that passes non-null AccountNotificationSettingsScreenArgs for the account the user
 * selected.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

import org.jetbrains.annotations.NotNull;

public interface NotificationSettingsScreenOnAccountSelected {

    void navigate(@NotNull AccountNotificationSettingsScreenArgs args);
}
