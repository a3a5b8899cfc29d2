/*
 * Callback that passes non-null LowBalanceNotificationSettingsScreenArgs when opening the
 * low-balance settings screen.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

import org.jetbrains.annotations.NotNull;

public interface AccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected {

    void navigate(@NotNull LowBalanceNotificationSettingsScreenArgs args);
}
