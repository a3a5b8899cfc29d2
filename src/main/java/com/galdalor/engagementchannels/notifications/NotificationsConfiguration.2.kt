package com.galdalor.engagementchannels.notifications

/**
 * Applies init to a new Builder, then builds the configuration.
 */
public inline fun NotificationsConfiguration(
    init: NotificationsConfiguration.Builder.() -> Unit
): NotificationsConfiguration = NotificationsConfiguration.Builder().apply(init).build()
