/*
 * Callback that passes non-null NewTransactionNotificationSettingsScreenArgs when opening the
 * new-transaction settings screen.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

import org.jetbrains.annotations.NotNull;

public interface AccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected {

    void navigate(@NotNull NewTransactionNotificationSettingsScreenArgs args);
}
