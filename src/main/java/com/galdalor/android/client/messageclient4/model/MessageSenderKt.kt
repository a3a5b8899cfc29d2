@file:JvmName("MessageSenderKt")

package com.galdalor.android.client.messageclient4.model

/**
 * Creates a [MessageSender] configured by [initializer].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun MessageSender(
    initializer: MessageSender.Builder.() -> Unit,
): MessageSender = MessageSender.Builder().apply(initializer).build()
