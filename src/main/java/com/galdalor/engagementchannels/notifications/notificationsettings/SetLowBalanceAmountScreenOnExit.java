/*
 * Single-method callback whose no-argument navigate() exits the set-amount screen.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings;

public interface SetLowBalanceAmountScreenOnExit {

    void navigate();
}
