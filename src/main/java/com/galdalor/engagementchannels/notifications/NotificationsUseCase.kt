package com.galdalor.engagementchannels.notifications

import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.notifications.dto.GetNotificationsRequest

/**
 * The notifications of the signed-in user. Each call gives a [Result]: OnSuccess with its payload, or OnFailure.
 */
interface NotificationsUseCase {

    /** OnSuccess holds a `List<Notification>`. */
    suspend fun getNotifications(request: GetNotificationsRequest): Result

    suspend fun markNotificationsAsRead(notifications: List<String>): Result

    suspend fun markAllNotificationsAsRead(): Result

    suspend fun deleteNotification(id: String): Result
}
