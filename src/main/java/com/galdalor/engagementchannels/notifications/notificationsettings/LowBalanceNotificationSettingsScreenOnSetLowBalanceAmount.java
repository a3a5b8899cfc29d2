/*
 * Callback that passes non-null SetLowBalanceAmountScreenArgs when opening the amount entry
 * screen.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

import org.jetbrains.annotations.NotNull;

public interface LowBalanceNotificationSettingsScreenOnSetLowBalanceAmount {

    void navigate(@NotNull SetLowBalanceAmountScreenArgs args);
}
