@file:JvmName("ConversationThreadKt")

package com.galdalor.engagementchannels.messages.dto

/**
 * @param init initialize member variables of `ConversationThread.Builder`
 * @return `ConversationThread` object built from the filled builder
 */
fun ConversationThread(init: ConversationThread.Builder.() -> Unit) = ConversationThread.Builder().apply(init).build()

/**
 * Returns a copy with draft set to null. The new thread holds the same messages list reference as
 * the original.
 */
fun ConversationThread.copyWithoutDraft() = ConversationThread {
    id = this@copyWithoutDraft.id
    messages = this@copyWithoutDraft.messages
    topic = this@copyWithoutDraft.topic
    subject = this@copyWithoutDraft.subject
    isDeletable = this@copyWithoutDraft.isDeletable
    isReadOnly = this@copyWithoutDraft.isReadOnly
    draft = null
}
