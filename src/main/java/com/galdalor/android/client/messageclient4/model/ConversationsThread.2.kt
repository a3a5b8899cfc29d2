package com.galdalor.android.client.messageclient4.model

/**
 * Kotlin DSL for [ConversationsThread].
 *
 * @see [ConversationsThread.Builder].
 */
public fun ConversationsThread(initializer: ConversationsThread.Builder.() -> Unit): ConversationsThread =
    ConversationsThread.Builder().apply(initializer).build()
