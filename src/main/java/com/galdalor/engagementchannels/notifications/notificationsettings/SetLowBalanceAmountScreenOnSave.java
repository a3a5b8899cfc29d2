/*
 * Save callback whose navigate() hands a non-null SetLowBalanceAmountScreenSavedStateHandleArgs to
 * the implementer.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

import org.jetbrains.annotations.NotNull;

public interface SetLowBalanceAmountScreenOnSave {

    void navigate(@NotNull SetLowBalanceAmountScreenSavedStateHandleArgs args);
}
