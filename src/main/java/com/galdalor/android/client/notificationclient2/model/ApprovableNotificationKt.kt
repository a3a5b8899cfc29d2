/*
 * Builds an ApprovableNotification by running the given block on a fresh Builder, then calling
 * build().
 */
@file:JvmName("ApprovableNotificationKt")

package com.galdalor.android.client.notificationclient2.model

inline fun ApprovableNotification(
  crossinline initializer: ApprovableNotification.Builder.() -> Unit,
): ApprovableNotification {
  val builder = ApprovableNotification.Builder()
  builder.initializer()

  return builder.build()
}
