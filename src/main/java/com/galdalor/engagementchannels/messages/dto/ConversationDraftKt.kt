/*
 * Builder-lambda factory for ConversationDraft, plus a conversion to DraftInfo.
 */
package com.galdalor.engagementchannels.messages.dto

internal fun ConversationDraft(
    init: ConversationDraft.Builder.() -> Unit
): ConversationDraft = ConversationDraft.Builder().apply(init).build()

internal fun ConversationDraft.toDraftInfo(): DraftInfo = DraftInfo {
    id = this@toDraftInfo.id
    timestamp = this@toDraftInfo.timestamp
    // The list is reduced to a flag, so an empty list gives false and DraftInfo keeps no
    // attachment details.
    hasAttachments = this@toDraftInfo.attachments.isNotEmpty()
    body = this@toDraftInfo.body
}
