package com.galdalor.android.client.notificationclient2.model

/**
 * Runs the initializer on a fresh Builder, then builds the result.
 */
public fun NotificationsPostRequestBody(initializer: NotificationsPostRequestBody.Builder.() -> Unit): NotificationsPostRequestBody = NotificationsPostRequestBody.Builder()
          .apply(initializer)
          .build()
