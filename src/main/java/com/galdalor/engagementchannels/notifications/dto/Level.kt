package com.galdalor.engagementchannels.notifications.dto

/**
 * The severity of a notification.
 */
enum class Level {
    ALERT,
    WARNING,
    SUCCESS,
    INFO,
}
