package com.galdalor.android.client.notificationclient2.model

/**
 * Builder function for [LegacyNotificationProperties].
 */
public fun LegacyNotificationProperties(
  initializer: LegacyNotificationProperties.Builder.() -> Unit
): LegacyNotificationProperties {
  val builder = LegacyNotificationProperties.Builder()
  // build sees whatever the initializer block assigned on the builder.
  builder.initializer()
  return builder.build()
}
