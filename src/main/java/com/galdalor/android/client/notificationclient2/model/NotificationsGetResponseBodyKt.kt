/*
 * Builds a NotificationsGetResponseBody by running the block on a new Builder and then calling
 * build().
 */
package com.galdalor.android.client.notificationclient2.model

public fun NotificationsGetResponseBody(initializer: NotificationsGetResponseBody.Builder.() -> Unit): NotificationsGetResponseBody =
  NotificationsGetResponseBody.Builder().apply(initializer).build()
