@file:JvmName("ConversationThreadKt")

package com.galdalor.android.client.messageclient4.model

/**
 * Building [ConversationThread] instances.
 */
@Suppress("functionName")
inline fun ConversationThread(
        initializer: ConversationThread.Builder.() -> Unit
): ConversationThread = ConversationThread.Builder().apply(initializer).build()
