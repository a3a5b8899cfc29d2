/*
 * Pairs each notification with its ListPosition, so one value carries the notification and its
 * place in the list.
 */
package com.galdalor.engagementchannels.notifications.notificationlist

import com.galdalor.engagementchannels.core.list.ListPosition
import com.galdalor.engagementchannels.notifications.dto.Notification

data class NotificationListItem(
    val item: Notification,
    val position: ListPosition,
)
