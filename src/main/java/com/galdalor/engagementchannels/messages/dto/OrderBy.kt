package com.galdalor.engagementchannels.messages.dto

/**
 * What conversations are sorted by; [orderBy] is the value the message center takes.
 */
enum class OrderBy(val orderBy: String) {
    IMPORTANT("important"),
    SUBJECT("subject"),
    TIMESTAMP("timestamp"),
}
