package com.galdalor.android.client.notificationclient2.model

/**
 * Builds a [NotificationsPostRequestBodyAllOf] by applying [initializer] to a fresh builder.
 */
fun NotificationsPostRequestBodyAllOf(
    initializer: NotificationsPostRequestBodyAllOf.Builder.() -> Unit
): NotificationsPostRequestBodyAllOf {
    // Each call gets its own builder, so settings never leak between instances.
    val builder = NotificationsPostRequestBodyAllOf.Builder()
    builder.initializer()
    return builder.build()
}
