@file:JvmName("NotificationsStreamGetResponseBodyKt")

package com.galdalor.android.client.notificationclient2.model

/**
 * Creates a [NotificationsStreamGetResponseBody] by applying [initializer] to a new
 * [NotificationsStreamGetResponseBody.Builder].
 */
public fun NotificationsStreamGetResponseBody(
    initializer: NotificationsStreamGetResponseBody.Builder.() -> Unit
): NotificationsStreamGetResponseBody = NotificationsStreamGetResponseBody.Builder().apply(initializer).build()
