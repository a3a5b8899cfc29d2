package com.galdalor.android.client.notificationclient2.api

import android.content.Context
import com.galdalor.android.Backbase
import com.galdalor.android.client.notificationclient2.model.CategoryGetResponseBody
import com.galdalor.android.client.notificationclient2.model.MarkAsReadPutRequestBody
import com.galdalor.android.client.notificationclient2.model.NotificationsDigestGetResponseBody
import com.galdalor.android.client.notificationclient2.model.NotificationsGetResponseBody
import com.galdalor.android.client.notificationclient2.model.NotificationsStreamGetResponseBody
import com.galdalor.android.client.notificationclient2.model.UnreadCountGetResponseBody
import com.galdalor.android.clients.common.Call
import com.galdalor.android.clients.common.RequestUtils
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.common.utils.dbs.CustomNetworkDBSProvider
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.utils.net.request.RequestMethods
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.URI
import java.net.URISyntaxException
import java.time.OffsetDateTime

/**
 * Service API client used to interact with notification API operations.
 *
 * @property serverUri The backend API server URI.
 * @property provider The data provider that executes the [Call]s. [CustomNetworkDBSProvider] is the default.
 */
class NotificationsApi(
    val context: Context,
    val moshi: Moshi,
    val parser: ResponseBodyParser,
    var serverUri: URI,
    var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    var backbase: Backbase = requireNotNull(Backbase.getInstance()) { "The Backbase instance must not be null!" },
) : DBSDataImpl(backbase), DBSClient {

    /**
     * Delete the specified notification for the current employee
     *
     * @param id
     * @return [Call]
     */
    public fun deleteNotification(id: kotlin.String): Call {
        // The DELETE carries no query parameters, headers or body.
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf()

        // id replaces the placeholder verbatim, and nothing here escapes it. putMarkAsRead builds
        // its path the same way.
        val request = RequestUtils.buildRequest(
            RequestMethods.DELETE,
            serverUri,
            "/client-api/v2/notifications/{id}".replace("{id}", id),
            queryParams,
            backbase
        )
        request.setBody(null)
        request.setHeaders(headers)
        // Unit::class.java marks an operation for which no response model is expected.
        return Call(request, provider, parser, Unit::class.java)
    }

    override fun getBaseURI(): URI = serverUri

    override fun setBaseURI(baseUri: URI) {
        // serverUri is read when each request is built, so only Calls created after this change go
        // to the new base URI.
        serverUri = baseUri
    }

    override fun getDataProvider(): DBSDataProvider? = provider

    override fun setDataProvider(provider: DBSDataProvider?) {
        // A null provider is rejected with IllegalArgumentException, so provider stays non-null
        // for every Call built afterwards.
        this.provider = requireNotNull(provider) { "The provider must not be null!" }
    }

    /**
     * Collect Categories
     *
     * A list of available notification categories.
     *
     * @return [Call]
     */
    @Throws(URISyntaxException::class)
    public fun getCategory(): Call {
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf()

        val request = RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/notifications/categories",
            queryParams,
            backbase
        )
        request.setBody(null)
        request.setHeaders(headers)
        return Call(request, provider, parser, CategoryGetResponseBody::class.java)
    }

    /**
     * This call is used work with notifications stored on the notification service.
     *
     * @param from Skip first N items.
     * @param size Number of items to return.
     * @param fromDate
     * @param toDate
     * @param levels Notification levels to return.
     * @param read Filter result list by their read status.
     * @param origins Origin types to return.
     * @return [Call]
     */
    @Throws(URISyntaxException::class)
    public fun getNotifications(
        from: kotlin.Int? = null,
        size: kotlin.Int? = null,
        fromDate: OffsetDateTime? = null,
        toDate: OffsetDateTime? = null,
        levels: List<kotlin.String>? = null,
        read: kotlin.String? = null,
        origins: List<kotlin.String>? = null,
    ): Call {
        // Each filter is added only when its argument is non-null. Omitted arguments leave their
        // key out of the map entirely rather than mapping it to an empty value.
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf()
        if (from != null) {
            // from skips items and size limits them: from = 20 with size = 10 asks for items 21 to
            // 30.
            queryParams.put("from", listOf(from.toString()))
        }
        if (size != null) {
            queryParams.put("size", listOf(size.toString()))
        }
        if (fromDate != null) {
            // OffsetDateTime.toString gives ISO-8601 with the offset and drops the seconds when
            // they are zero. The value is therefore sent at whatever precision it carries.
            queryParams.put("fromDate", listOf(fromDate.toString()))
        }
        if (toDate != null) {
            queryParams.put("toDate", listOf(toDate.toString()))
        }
        if (levels != null) {
            // Each list element becomes a separate value under the same key. An empty list still
            // adds the key, with no values.
            queryParams.put("levels", levels.toList()?.map { it.toString() } ?: listOf(""))
        }
        if (read != null) {
            // read is forwarded as the raw string, and its accepted values are not checked here.
            queryParams.put("read", listOf(read.toString()))
        }
        if (origins != null) {
            queryParams.put("origins", origins.toList()?.map { it.toString() } ?: listOf(""))
        }

        val request = RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/notifications",
            queryParams,
            backbase
        )
        request.setBody(null)
        request.setHeaders(headers)
        // The response is typed as a List, so the Call gets a parameterized type built with
        // Moshi's Types rather than a plain class.
        return Call(request, provider, parser, Types.newParameterizedType(List::class.java, NotificationsGetResponseBody::class.java))
    }

    /**
     * Collect notification digest for current employee
     *
     * @return [Call]
     */
    @Throws(URISyntaxException::class)
    public fun getNotificationsDigest(): Call {
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf()

        val request = RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/notifications/stream/digest",
            queryParams,
            backbase
        )
        request.setBody(null)
        request.setHeaders(headers)
        return Call(request, provider, parser, NotificationsDigestGetResponseBody::class.java)
    }

    /**
     * Fetch notifications data for the current employee for a given interval.
     *
     * @param interval The interval used for the API request.
     * @param levels Notification levels to return.
     * @param origins Origin types to return.
     * @return [Call]
     */
    @Throws(URISyntaxException::class)
    public fun getNotificationsStream(
        interval: kotlin.Int? = null,
        levels: kotlin.String? = null,
        origins: List<kotlin.String>? = null,
    ): Call {
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf()
        if (interval != null) {
            queryParams.put("interval", listOf(interval.toString()))
        }
        if (levels != null) {
            // Unlike getNotifications and getUnreadCount, levels here is a single string and is
            // sent as one value.
            queryParams.put("levels", listOf(levels.toString()))
        }
        if (origins != null) {
            // Each origin becomes its own value under the same key, as in getNotifications.
            queryParams.put("origins", origins.toList()?.map { it.toString() } ?: listOf(""))
        }

        val request = RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/notifications/stream",
            queryParams,
            backbase
        )
        request.setBody(null)
        request.setHeaders(headers)
        // As with getNotifications, the response is typed as a List of
        // NotificationsStreamGetResponseBody.
        return Call(request, provider, parser, Types.newParameterizedType(List::class.java, NotificationsStreamGetResponseBody::class.java))
    }

    /**
     * Collect Notifications Unread Count
     *
     * Total number of unread notifications for current employee.
     *
     * @param levels Notification levels to return. (optional)
     * @param origins Origin types to return. (optional)
     * @return [Call]
     */
    @Throws(URISyntaxException::class)
    public fun getUnreadCount(levels: List<kotlin.String>? = null, origins: List<kotlin.String>? = null): Call {
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf()
        // Both filters are optional. With neither given, the count is requested with no query
        // parameters.
        if (levels != null) {
            queryParams.put("levels", levels.toList()?.map { it.toString() } ?: listOf(""))
        }
        if (origins != null) {
            queryParams.put("origins", origins.toList()?.map { it.toString() } ?: listOf(""))
        }

        val request = RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/notifications/unread-count",
            queryParams,
            backbase
        )
        request.setBody(null)
        request.setHeaders(headers)
        return Call(request, provider, parser, UnreadCountGetResponseBody::class.java)
    }

    /**
     * Mark the notification with the specified id as `read`.
     *
     * @param id
     * @param markAsReadPutRequestBody The entity in request body.
     * @return [Call]
     */
    public fun putMarkAsRead(id: kotlin.String, markAsReadPutRequestBody: MarkAsReadPutRequestBody? = null): Call {
        // The body is serialized even when markAsReadPutRequestBody is null; a null argument is
        // not treated as a request without a body.
        val localVariableBody = moshi.adapter(MarkAsReadPutRequestBody::class.java).toJson(markAsReadPutRequestBody)
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        // Content-Type is set here because, unlike putRead, this PUT carries a JSON body.
        val headers: Map<String, String> = mapOf("Content-Type" to "application/json")

        val request = RequestUtils.buildRequest(
            RequestMethods.PUT,
            serverUri,
            "/client-api/v2/notifications/{id}/read".replace("{id}", id),
            queryParams,
            backbase
        )
        request.setBody(localVariableBody)
        request.setHeaders(headers)
        return Call(request, provider, parser, Unit::class.java)
    }

    /**
     * Mark all unread notifications as `read`.
     * @return [Call]
     */
    public fun putRead(): Call {
        // This marks every unread notification. Unlike putMarkAsRead it takes no id and sends no
        // body and no Content-Type header.
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf()

        val request = RequestUtils.buildRequest(
            RequestMethods.PUT,
            serverUri,
            "/client-api/v2/notifications/read",
            queryParams,
            backbase
        )
        request.setBody(null)
        request.setHeaders(headers)
        return Call(request, provider, parser, Unit::class.java)
    }
}
