/*
 * Builds the requests for the employee notification endpoints: reading and updating the approval
 * of one managed notification, and posting management notification updates. Each method fills a
 * query map and a header map, asks RequestUtils.buildRequest for a request against the current
 * serverUri and backbase, attaches a body and the headers, and returns a Call that holds the
 * request, the provider, the parser and the type the response is parsed into. serverUri and
 * provider are read each time a method runs, so setBaseURI and setDataProvider only affect Calls
 * built afterwards.
 */
package com.galdalor.android.client.notificationclient2.api

import android.content.Context
import com.galdalor.android.Backbase
import com.galdalor.android.client.notificationclient2.model.ApprovableNotification
import com.galdalor.android.client.notificationclient2.model.NotificationApprovalPutRequestBody
import com.galdalor.android.client.notificationclient2.model.NotificationApprovalPutResponseBody
import com.galdalor.android.client.notificationclient2.model.NotificationsEmployeePostResponseBody
import com.galdalor.android.client.notificationclient2.model.NotificationsPostRequestBody
import com.galdalor.android.clients.common.Call
import com.galdalor.android.clients.common.RequestUtils
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.common.utils.dbs.CustomNetworkDBSProvider
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.utils.net.request.RequestMethods
import com.squareup.moshi.Moshi
import java.net.URI
import java.net.URISyntaxException

/**
 * Service API client used to interact with employee notification API operations.
 *
 * @property serverUri The backend API server URI.
 * @property provider The data provider that executes the [Call]s. [CustomNetworkDBSProvider] is the default.
 */
class EmployeeApi(
    val context: Context,
    val moshi: Moshi,
    val parser: ResponseBodyParser,
    var serverUri: URI,
    var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    var backbase: Backbase = requireNotNull(Backbase.getInstance()) { "The Backbase instance must not be null!" },
) : DBSDataImpl(backbase), DBSClient {

    /**
     * Fetch Approvable Notification
     *
     * @param managementId
     * @return [Call]
     */
    @Throws(URISyntaxException::class)
    public fun getApprovableNotification(managementId: kotlin.String): Call {
        // No endpoint here takes query parameters, so the map stays empty but is still passed to
        // buildRequest.
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf()

        // The id is put into the path by plain text replacement, so managementId "42" gives
        // "/client-api/v2/employee/notifications/42/approvals".
        val request = RequestUtils.buildRequest(
            RequestMethods.GET,
            serverUri,
            "/client-api/v2/employee/notifications/{managementId}/approvals".replace("{managementId}", managementId),
            queryParams,
            backbase
        )
        // A GET sends no body, so the body is set to null and no Content-Type header is added.
        request.setBody(null)
        request.setHeaders(headers)
        // The class tells the parser which model to build from the response.
        return Call(request, provider, parser, ApprovableNotification::class.java)
    }

    override fun getBaseURI(): URI = serverUri

    // Replaces the URI that later requests are built against; requests already built keep their
    // own URI.
    override fun setBaseURI(baseUri: URI) {
        serverUri = baseUri
    }

    override fun getDataProvider(): DBSDataProvider? = provider

    override fun setDataProvider(provider: DBSDataProvider?) {
        // The property is non-null, so a null provider throws IllegalArgumentException here.
        this.provider = requireNotNull(provider) { "The provider must not be null!" }
    }

    /**
     * Update Management Notifications for the employee.
     *
     * @param notificationsPostRequestBody The entity in request body.
     * @return [Call]
     */
    @Throws(URISyntaxException::class)
    public fun postManageNotifications(notificationsPostRequestBody: NotificationsPostRequestBody? = null): Call {
        // The optional body is turned into JSON with a Moshi adapter for its exact class before
        // the request exists.
        val localVariableBody = moshi.adapter(NotificationsPostRequestBody::class.java).toJson(notificationsPostRequestBody)
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        // This header marks the body as JSON, which the GET above does not need.
        val headers: Map<String, String> = mapOf("Content-Type" to "application/json")

        val request = RequestUtils.buildRequest(
            RequestMethods.POST,
            serverUri,
            "/client-api/v2/employee/notifications",
            queryParams,
            backbase
        )
        request.setBody(localVariableBody)
        request.setHeaders(headers)
        // The response is parsed as NotificationsEmployeePostResponseBody, which is a different
        // type from the request model.
        return Call(request, provider, parser, NotificationsEmployeePostResponseBody::class.java)
    }

    /**
     * Update the approval of the notification identified by [managementId].
     *
     * @param managementId
     * @param notificationApprovalPutRequestBody The entity in request body.
     * @return [Call]
     */
    @Throws(URISyntaxException::class)
    public fun putApprovableNotification(managementId: kotlin.String, notificationApprovalPutRequestBody: NotificationApprovalPutRequestBody? = null): Call {
        // The path is the same as in getApprovableNotification, but this uses PUT and sends a
        // serialized approval body.
        val localVariableBody = moshi.adapter(NotificationApprovalPutRequestBody::class.java).toJson(notificationApprovalPutRequestBody)
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val headers: Map<String, String> = mapOf("Content-Type" to "application/json")

        val request = RequestUtils.buildRequest(
            RequestMethods.PUT,
            serverUri,
            "/client-api/v2/employee/notifications/{managementId}/approvals".replace("{managementId}", managementId),
            queryParams,
            backbase
        )
        request.setBody(localVariableBody)
        request.setHeaders(headers)
        // The response is parsed into NotificationApprovalPutResponseBody.
        return Call(request, provider, parser, NotificationApprovalPutResponseBody::class.java)
    }
}
