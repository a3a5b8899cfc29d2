/*
 * Builds ConversationScreenArgs by running a DSL block on a fresh Builder; build() throws
 * IllegalStateException when the block sets no id.
 */
@file:JvmName("ConversationScreenArgsKt")

package com.galdalor.engagementchannels.messages.conversation

/**
 * Type-safe builder for [ConversationScreenArgs].
 */
fun ConversationScreenArgs(init: ConversationScreenArgs.Builder.() -> Unit): ConversationScreenArgs {
    val builder = ConversationScreenArgs.Builder()
    builder.init()
    return builder.build()
}
