/*
 * Implements the notifications use case on top of a generated notifications API client by turning
 * each callback-based enqueue call into a suspending function. Each method suspends with
 * suspendCoroutine and resumes exactly once, from onSuccess or onError, with Result.OnSuccess or
 * Result.OnFailure, so errors come back as values rather than exceptions. Fetched items are
 * converted with toNotification. Bulk mark-as-read is built from the single-id call.
 */
package com.galdalor.engagementchannels.notifications.gen_notification_client_2

import com.galdalor.android.client.notificationclient2.api.NotificationsApi
import com.galdalor.android.client.notificationclient2.model.MarkAsReadPutRequestBody
import com.galdalor.android.client.notificationclient2.model.NotificationsGetResponseBody
import com.galdalor.android.clients.common.RawResponseListener
import com.galdalor.android.clients.common.ResponseListener
import com.galdalor.android.utils.net.response.Response
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.notifications.NotificationsUseCase
import com.galdalor.engagementchannels.notifications.dto.GetNotificationsRequest
import java.net.URISyntaxException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GenNotificationClient2NotificationsUseCase internal constructor(
    private val notificationsApi: NotificationsApi
) : NotificationsUseCase {

    @Throws(URISyntaxException::class)
    override suspend fun getNotifications(request: GetNotificationsRequest): Result =
        suspendCoroutine { continuation ->
            notificationsApi.getNotifications(request.page ?: 0, request.size ?: 10)
                .enqueue(object : ResponseListener<List<NotificationsGetResponseBody>> {
                    override fun onSuccess(payload: List<NotificationsGetResponseBody>) {
                        // An empty payload still counts as success and yields an empty list.
                        continuation.resume(Result.OnSuccess(payload.map { it.toNotification() }))
                    }

                    override fun onError(errorResponse: Response) {
                        // The error Response is handed to the caller unchanged inside the failure
                        // result.
                        continuation.resume(Result.OnFailure(errorResponse))
                    }
                })
        }

    // Marks each notification as read one by one; succeeds if at least one of them was marked.
    override suspend fun markNotificationsAsRead(notifications: List<String>): Result {
        // Only whether this list is empty is read afterwards, so it stands in for a success count.
        val result = mutableListOf<String>()
        // A failed id does not stop the loop, and each call suspends until its response, so at
        // most one request is in flight.
        notifications.forEach {
            markNotificationAsRead(it).apply {
                if (this is Result.OnSuccess) {
                    result.add(it)
                }
            }
        }
        // Three ids with two failures still return success, while an empty input list returns
        // failure because nothing was marked.
        return if (result.isNotEmpty()) {
            Result.OnSuccess(Unit)
        } else {
            // The individual error responses are discarded, so callers only see this generic
            // failure.
            Result.OnFailure(Response(Exception("Failed to delete any notifications")))
        }
    }

    /**
     * calls mark single notification as read endpoint
     */
    suspend fun markNotificationAsRead(id: String): Result =
        suspendCoroutine { continuation ->
            notificationsApi.putMarkAsRead(
                id,
                MarkAsReadPutRequestBody { read = true }
            ).enqueue(object : RawResponseListener {
                override fun onSuccess(response: Response) {
                    // The response body is ignored and success carries only Unit.
                    continuation.resume(Result.OnSuccess(Unit))
                }

                override fun onError(errorResponse: Response) {
                    continuation.resume(Result.OnFailure(errorResponse))
                }
            })
        }

    /**
     * One request covers every notification, unlike the per-id calls above.
     */
    override suspend fun markAllNotificationsAsRead(): Result = suspendCoroutine { continuation ->
        notificationsApi.putRead()
            .enqueue(object : RawResponseListener {
                override fun onSuccess(response: Response) {
                    continuation.resume(Result.OnSuccess(Unit))
                }

                override fun onError(errorResponse: Response) {
                    continuation.resume(Result.OnFailure(errorResponse))
                }
            })
    }

    /**
     * Success carries only Unit, and an error response is returned as a failure.
     */
    override suspend fun deleteNotification(id: String): Result = suspendCoroutine { continuation ->
        notificationsApi.deleteNotification(id).enqueue(object : RawResponseListener {
            override fun onSuccess(response: Response) {
                continuation.resume(Result.OnSuccess(Unit))
            }

            override fun onError(errorResponse: Response) {
                continuation.resume(Result.OnFailure(errorResponse))
            }
        })
    }
}
