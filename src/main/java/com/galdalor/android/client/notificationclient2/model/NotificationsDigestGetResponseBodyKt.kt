package com.galdalor.android.client.notificationclient2.model

/**
 * Runs initializer on a fresh Builder; build() throws if either field stays unset.
 */
public fun NotificationsDigestGetResponseBody(
    initializer: NotificationsDigestGetResponseBody.Builder.() -> Unit,
): NotificationsDigestGetResponseBody =
    NotificationsDigestGetResponseBody.Builder().apply(initializer).build()
