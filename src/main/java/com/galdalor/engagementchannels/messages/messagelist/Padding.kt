package com.galdalor.engagementchannels.messages.messagelist

/**
 * The rounded padding items above and below the items of a list.
 */
enum class Padding {
    TOP,
    BOTTOM,
}
