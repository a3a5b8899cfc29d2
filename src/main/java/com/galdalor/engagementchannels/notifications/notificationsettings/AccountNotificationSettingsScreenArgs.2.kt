package com.galdalor.engagementchannels.notifications.notificationsettings

/**
 * Builds the args in DSL style: init runs on a fresh Builder, then build() is called.
 */
inline fun AccountNotificationSettingsScreenArgs(init: AccountNotificationSettingsScreenArgs.Builder.() -> Unit) =
    AccountNotificationSettingsScreenArgs.Builder().apply(init).build()
