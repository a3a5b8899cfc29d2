/*
 * Runs the given block on a new Builder and builds it, so the block must set leId.
 */
@file:JvmName("LegalEntityKt")

package com.galdalor.android.client.notificationclient2.model

/**
 * Builder function for [LegalEntity].
 */
public fun LegalEntity(
  initializer: LegalEntity.Builder.() -> Unit
): LegalEntity {
  val builder = LegalEntity.Builder()
  builder.initializer()
  return builder.build()
}
