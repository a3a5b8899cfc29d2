/*
 * Lets Kotlin callers write NotificationListConfiguration { title = ... }, which configures a
 * fresh Builder and then builds it.
 */
@file:JvmName("NotificationListConfigurationKt")

package com.galdalor.engagementchannels.notifications.notificationlist

fun NotificationListConfiguration(
    init: NotificationListConfiguration.Builder.() -> Unit,
): NotificationListConfiguration {
    return NotificationListConfiguration.Builder().apply(init).build()
}
