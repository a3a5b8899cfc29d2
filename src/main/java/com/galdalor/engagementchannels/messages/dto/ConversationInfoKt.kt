@file:JvmName("ConversationInfoKt")

package com.galdalor.engagementchannels.messages.dto

/**
 * @param init initialize member variables of `ConversationInfo.Builder`
 * @return `ConversationInfo` object built from the filled builder
 */
fun ConversationInfo(init: ConversationInfo.Builder.() -> Unit) = ConversationInfo.Builder().apply(init).build()

/**
 * Returns a new instance with isRead forced to true and every other field copied. A field added to
 * ConversationInfo must be copied here, or it takes the builder default or makes build fail.
 */
fun ConversationInfo.copyReadConversationInfo() = this.let { conversationInfo -> ConversationInfo {
    isRead = true
    id = conversationInfo.id
    sender = conversationInfo.sender
    subject = conversationInfo.subject
    body = conversationInfo.body
    timestamp = conversationInfo.timestamp
    topic = conversationInfo.topic
    hasAttachments = conversationInfo.hasAttachments
    hasDraft = conversationInfo.hasDraft
} }
