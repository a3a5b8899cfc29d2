/*
 * Builds a Message from a block, and throws if a required field is missing.
 */
@file:JvmName("MessageKt")

package com.galdalor.engagementchannels.messages.dto

@Suppress("FunctionName")
inline fun Message(init: Message.Builder.() -> Unit): Message =
    Message.Builder().apply(init).build()
