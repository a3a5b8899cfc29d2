@file:JvmName("RecipientKt")

package com.galdalor.android.client.notificationclient2.model

/**
 * Creates a [Recipient] by applying [initializer] to a new [Recipient.Builder].
 *
 * Example:
 * ```
 * return Recipient {
 *   this.userId = UUID.randomUUID().toString()
 *   ...
 * }
 * ```
 */
public inline fun Recipient(
    initializer: Recipient.Builder.() -> Unit
): Recipient = Recipient.Builder().apply(initializer).build()
