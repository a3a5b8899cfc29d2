package com.galdalor.android.client.notificationclient2.model

/**
 * Builds a [LocaleSpecificProperties] with the given builder initializer.
 */
fun LocaleSpecificProperties(
  initializer: (LocaleSpecificProperties.Builder.() -> Unit)
): LocaleSpecificProperties = LocaleSpecificProperties.Builder().apply(initializer).build()
