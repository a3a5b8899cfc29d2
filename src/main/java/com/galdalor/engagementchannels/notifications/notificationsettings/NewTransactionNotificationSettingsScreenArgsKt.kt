/*
 * Runs the block on a new Builder and builds it, so leaving out either field throws.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

fun NewTransactionNotificationSettingsScreenArgs(
    init: NewTransactionNotificationSettingsScreenArgs.Builder.() -> Unit,
) = NewTransactionNotificationSettingsScreenArgs.Builder().apply(init).build()
