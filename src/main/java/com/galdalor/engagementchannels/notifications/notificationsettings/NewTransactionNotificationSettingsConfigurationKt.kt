/*
 * Lets callers write the configuration as a block that assigns Builder properties: the block runs
 * on a fresh Builder holding the defaults, then build is called.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

fun NewTransactionNotificationSettingsConfiguration(
    init: NewTransactionNotificationSettingsConfiguration.Builder.() -> Unit,
): NewTransactionNotificationSettingsConfiguration {
    return NewTransactionNotificationSettingsConfiguration.Builder().apply(init).build()
}
