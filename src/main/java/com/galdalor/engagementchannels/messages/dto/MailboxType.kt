package com.galdalor.engagementchannels.messages.dto

/**
 * A mailbox of conversations; [type] is the value the message center takes.
 */
enum class MailboxType(val type: String) {
    INBOX("INBOX"),
    OUTBOX("OUTBOX"),
}
