/*
 * Enumerates the events passed to EventLogger.log, covering notification arrival and cancellation,
 * parse failures and token sync outcomes.
 */
package com.galdalor.mobilenotifications.core.component

internal enum class LogEvent {
    NewNotification,
    CancelNotification,
    ParsingFailed,
    SimulateTokenSynced,
    SimulateTokenSyncFailed,
    DeviceManagementTokenSynced,
    DeviceManagementTokenSyncFailed
}
