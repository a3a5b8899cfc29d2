package com.galdalor.engagementchannels.messages.dto

/**
 * Sort direction; [direction] is the value the message center takes.
 */
enum class Direction(val direction: String) {
    ASCENDING("ASC"),
    DESCENDING("DESC"),
}
