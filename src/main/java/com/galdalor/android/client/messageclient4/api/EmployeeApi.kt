/*
 * Turns each employee-side messaging operation on conversations, messages, attachments, topics and
 * subscriptions into a request wrapper that the caller runs later. Every method follows the same
 * pipeline. It collects headers and query parameters and, for JSON endpoints, serializes a model
 * with the shared Moshi instance. It then substitutes path placeholders and passes the HTTP
 * method, base URI, path, query map and Backbase instance to RequestUtils.buildRequest. Finally it
 * sets body and headers on the result and wraps it in a Call or MultipartCall. The base URI and
 * data provider are mutable fields read each time a method runs, so the setters only change
 * requests built afterwards. The response type handed to each wrapper tells the parser whether to
 * expect one model, a list of models, raw bytes or Unit.
 */
package com.galdalor.android.client.messageclient4.api

import android.content.Context

import com.galdalor.android.Backbase
import com.galdalor.android.client.messageclient4.model.ConversationAssignmentDeleteResponseBody
import com.galdalor.android.client.messageclient4.model.ConversationCounterResponseBody
import com.galdalor.android.client.messageclient4.model.ConversationsThread
import com.galdalor.android.client.messageclient4.model.DeleteResponseBody
import com.galdalor.android.client.messageclient4.model.EmployeeConversationThread
import com.galdalor.android.client.messageclient4.model.ExtendedTopicsPostResponseBody
import com.galdalor.android.client.messageclient4.model.MarkAsReadUnreadPutRequestBody
import com.galdalor.android.client.messageclient4.model.MarkAsReadUnreadPutResponseBody
import com.galdalor.android.client.messageclient4.model.MessageReplyPostRequestBody
import com.galdalor.android.client.messageclient4.model.MessageThreadAssignmentRequestBody
import com.galdalor.android.client.messageclient4.model.MessageThreadAssignmentResponseBody
import com.galdalor.android.client.messageclient4.model.MessageThreadBulkAssignmentRequestBody
import com.galdalor.android.client.messageclient4.model.MessageThreadBulkAssignmentResponseBody
import com.galdalor.android.client.messageclient4.model.MessageThreadBulkResolutionRequestBody
import com.galdalor.android.client.messageclient4.model.MessageThreadBulkResolutionResponseBody
import com.galdalor.android.client.messageclient4.model.MessageThreadResolutionRequestBody
import com.galdalor.android.client.messageclient4.model.MessageThreadResolutionResponseBody
import com.galdalor.android.client.messageclient4.model.Metadata
import com.galdalor.android.client.messageclient4.model.PresentationMessageEmployeePostRequestBody
import com.galdalor.android.client.messageclient4.model.PresentationMessagePostResponseBody
import com.galdalor.android.client.messageclient4.model.SubscribersPostRequestBody
import com.galdalor.android.client.messageclient4.model.SubscribersPostResponseBody
import com.galdalor.android.client.messageclient4.model.SubscriptionsGetResponseBody
import com.galdalor.android.client.messageclient4.model.SubscriptionsPostRequestBody
import com.galdalor.android.client.messageclient4.model.SubscriptionsPostResponseBody
import com.galdalor.android.client.messageclient4.model.TopicGetResponseBody
import com.galdalor.android.client.messageclient4.model.TopicPutRequestBody
import com.galdalor.android.client.messageclient4.model.TopicPutResponseBody
import com.galdalor.android.client.messageclient4.model.TopicsGetEmployeeResponseBody
import com.galdalor.android.client.messageclient4.model.TopicsPostRequestBody
import com.galdalor.android.client.messageclient4.model.UpdateMessageTopicRequestBody
import com.galdalor.android.clients.common.Call
import com.galdalor.android.clients.common.MultipartCall
import com.galdalor.android.clients.common.RequestUtils
import com.galdalor.android.clients.common.ResponseBodyParser
import com.galdalor.android.common.utils.dbs.CustomNetworkDBSProvider
import com.galdalor.android.common.utils.dbs.DBSDataImpl
import com.galdalor.android.dbs.DBSClient
import com.galdalor.android.dbs.DBSDataProvider
import com.galdalor.android.utils.net.MultiPartWrapper
import com.galdalor.android.utils.net.PartContent
import com.galdalor.android.utils.net.request.RequestMethods
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.net.URI
import java.net.URISyntaxException
import java.time.LocalDate

/**
 * The class implements DBSClient through the getters and setters below, and extends DBSDataImpl
 * through the super constructor that takes Backbase. The suppressions silence IDE inspections
 * about the secondary constructor and the explicit public modifiers, which are kept as written.
 */
@Suppress("ConvertSecondaryConstructorToPrimary", "RedundantVisibilityModifier")
public class EmployeeApi : DBSDataImpl, DBSClient {
    /**
     * Within this class, the context is read only by the constructor's default provider argument,
     * which builds a CustomNetworkDBSProvider from it.
     */
    public val context: Context
    /**
     * Serializes every JSON request body in this class. Each method asks it for an adapter keyed
     * by the body's declared class at the moment the method runs.
     */
    public val moshi: Moshi
    /**
     * The same parser instance goes into every Call and MultipartCall created here, together with
     * the response type that method declares.
     */
    public val parser: ResponseBodyParser

    /**
     * Base of every request. Each method reads it when it runs, so a new value from setBaseURI
     * applies to the next request built, while requests already built are not rebuilt.
     */
    public var serverUri: URI
    /**
     * Each Call gets this reference when it is created, so replacing the field later does not
     * change Calls that already exist. The field is non-null, which is why setDataProvider rejects
     * null.
     */
    public var provider: DBSDataProvider
    /**
     * Given to the super constructor and also forwarded to RequestUtils.buildRequest for every
     * request.
     */
    public var backbase: Backbase

    /**
     * Default arguments are evaluated before super(backbase) runs. A missing shared instance
     * therefore throws IllegalArgumentException with the given message before any field is
     * assigned. Example: passing only context, moshi, parser and a URI yields a
     * CustomNetworkDBSProvider built from that context and the shared Backbase instance.
     */
    public constructor(
            context: Context,
            moshi: Moshi,
            parser: ResponseBodyParser,
            serverUri: URI,
            provider: DBSDataProvider = CustomNetworkDBSProvider(context),
            // Falls back to the shared Backbase instance, which has to be initialized already
            backbase: Backbase = requireNotNull(Backbase.getInstance()) { "The Backbase instance must not be null!" }
    ) : super(backbase) {

        this.context = context
        this.moshi = moshi
        this.parser = parser

        this.serverUri = serverUri
        this.provider = provider
        this.backbase = backbase

    }

    /**
     * The interface declares the result nullable, but the backing field is non-null, so this
     * getter never returns null.
     */
    override fun getDataProvider(): DBSDataProvider? {
        return this.provider
    }

    override fun setDataProvider(provider: DBSDataProvider?) {
        // requireNotNull throws IllegalArgumentException with this message when given null. This
        // keeps the non-null field valid for every Call created later.
        requireNotNull(provider) { "The provider must not be null!" }
        this.provider = provider
    }

    /**
     * Returns the same URI that every request method passes to buildRequest.
     */
    override fun getBaseURI(): URI {
        return this.serverUri
    }

    /**
     * The new URI is not validated; it is used by requests built after this call.
     */
    override fun setBaseURI(baseUri: URI) {
        this.serverUri = baseUri
    }

    /**
     * Delete assignment of messages.
     * @param  ids  (required)
     */
    @Throws(URISyntaxException::class)
    public fun deleteConversationAssignment(ids: List<kotlin.String>): Call {
        // Removing assignments needs no body. The DELETE verb plus a repeated "ids" query
        // parameter carry the whole request. Example: ids ["m1", "m2"] becomes queryParams {"ids":
        // ["m1", "m2"]}, and buildRequest decides how repeated values appear in the URI.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.DELETE
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        // toList and map each produce a new list, so later changes to the caller's list do not
        // reach the request. An empty list still stores the "ids" key, with no values.
        queryParams["ids"] = ids.toList().map { v -> v.toString() }
        // The body is set to null explicitly. Every GET and DELETE method here uses the same
        // pattern.
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/messages/assignment"
        // buildRequest joins serverUri, the path and the query map. The returned object then gets
        // its body and headers before it is placed in the Call.
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // The Call bundles the request, the provider captured at this moment, the parser and the
        // expected response model. This method never reads a response itself.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = ConversationAssignmentDeleteResponseBody::class.java
        )
    }


    /**
     * Delete message attachments.
     * @param  ids Unique attachment identifiers (required)
     */
    @Throws(URISyntaxException::class)
    public fun deleteMessageAttachmentsEmployee(ids: List<kotlin.String>): Call {
        // Same shape as deleteConversationAssignment: ids go into the query string and there is no
        // body. Only the attachments path and the DeleteResponseBody response type differ.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.DELETE
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        queryParams["ids"] = ids.toList().map { v -> v.toString() }
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/attachments"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = DeleteResponseBody::class.java
        )
    }


    /**
     * Remove a subscription from a topic.
     * @param  subscriptionId The unique ID of the subscription. (required)
     * @param  topicId The unique ID of the topic. (required)
     */
    @Throws(URISyntaxException::class)
    public fun deleteSubscription(subscriptionId: kotlin.String, topicId: kotlin.String): Call {
        // Both identifiers travel in the path, so the query map stays empty but is still passed to
        // buildRequest.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.DELETE
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = null
        // Each replace swaps the literal placeholder text for the id exactly as given. This method
        // applies no escaping to the ids.
        val path = "/client-api/v4/employee/topics/{topicId}/subscriptions/{subscriptionId}"
          .replace("{subscriptionId}", subscriptionId)
          .replace("{topicId}", topicId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // Unit is passed as the response type, so no model class is named for this endpoint.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = Unit::class.java
        )
    }


    /**
     * Delete a topic.
     * @param  topicId The unique ID of the topic. (required)
     */
    @Throws(URISyntaxException::class)
    public fun deleteTopic(topicId: kotlin.String): Call {
        // Uses the same path as getTopic and putTopic; only the HTTP verb and the response type
        // differ.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.DELETE
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/topics/{topicId}"
          .replace("{topicId}", topicId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // As in deleteSubscription, Unit is the declared response type.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = Unit::class.java
        )
    }


    /**
     * Get conversational threads.
     * @param  mailboxType Mailbox type. (optional)
     * @param  viewType View type of the threads. (optional)
     * @param  from Starting index of the listing. (optional)
     * @param  size Amount of threads to retrieve. (optional)
     * @param  orderBy The property of Thread to sort by. (optional)
     * @param  direction Sorting direction (optional)
     */
    @Throws(URISyntaxException::class)
    public fun getConversationThreadsEmployee(mailboxType: kotlin.String? = null,
            viewType: kotlin.String? = null, from: Int? = null, size: Int? = null,
            orderBy: kotlin.String? = null, direction: kotlin.String? = null): Call {
        // All six filters are optional. The if blocks below add a key only for non-null arguments,
        // so a call with no arguments requests the bare path with an empty query map.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.GET
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        // Strings are wrapped in a one-element list because the query map allows several values
        // per key.
        if (mailboxType != null) {
            queryParams["mailboxType"] = listOf(mailboxType)
        }
        if (viewType != null) {
            queryParams["viewType"] = listOf(viewType)
        }
        // Ints become decimal strings through toString. Zero is sent because only null is skipped.
        // Example: from = 0 and size = 20 give {"from": ["0"], "size": ["20"]}.
        if (from != null) {
            queryParams["from"] = listOf(from.toString())
        }
        if (size != null) {
            queryParams["size"] = listOf(size.toString())
        }
        if (orderBy != null) {
            queryParams["orderBy"] = listOf(orderBy)
        }
        if (direction != null) {
            queryParams["direction"] = listOf(direction)
        }
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/conversations"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // newParameterizedType builds a java.lang.reflect.Type for
        // List<EmployeeConversationThread>. A plain Class object cannot carry that element type
        // because of generic erasure.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = Types.newParameterizedType(
                    MutableList::class.java,
                    EmployeeConversationThread::class.java
                )
        )
    }


    /**
     * Get conversation counters.
     */
    @Throws(URISyntaxException::class)
    public fun getConversationsCounter(): Call {
        // Takes no arguments, so the request has only the fixed path, an empty query map and no
        // body. The result is a single ConversationCounterResponseBody.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.GET
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/conversations/counters"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = ConversationCounterResponseBody::class.java
        )
    }


    /**
     * Get the conversation thread defined by the message id.
     * @param  messageId  (required)
     */
    @Throws(URISyntaxException::class)
    public fun getEmployeeMessageThread(messageId: kotlin.String): Call {
        // The message id selects the thread through the path, and the response is one
        // ConversationsThread model, not a list.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.GET
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/messages/{messageId}/conversation"
          .replace("{messageId}", messageId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // A single model class is enough here, so no parameterized type is needed.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = ConversationsThread::class.java
        )
    }


    /**
     * Download message attachment.
     * @param  attachmentId Unique attachment identifier (required)
     */
    @Throws(URISyntaxException::class)
    public fun getMessageAttachmentEmployee(attachmentId: kotlin.String): Call {
        // Downloads one attachment chosen by the id in the path. There are no query parameters and
        // no request body.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.GET
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/attachments/{attachmentId}"
          .replace("{attachmentId}", attachmentId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // ByteArray is passed as the response type instead of a model class, matching an
        // attachment body rather than JSON.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = ByteArray::class.java
        )
    }


    /**
     * Search the conversations.
     * @param  userId Id of the user. (optional)
     * @param  topicId Id of the topic. (optional)
     * @param  startDate Start of the time frame to search. (optional)
     * @param  endDate End of the time frame to search. (optional)
     * @param  from Starting index of the listing. (optional)
     * @param  size Amount of threads to retrieve. (optional)
     */
    @Throws(URISyntaxException::class)
    public fun getSearchConversations(
      userId: kotlin.String? = null,
      topicId: kotlin.String? = null,
      startDate: LocalDate? = null,
      endDate: LocalDate? = null,
      from: Int? = null,
      size: Int? = null
    
    ): Call {
        // Every search criterion is optional and follows the same rule: a key is added only for a
        // non-null argument.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.GET
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        if (userId != null) {
            queryParams["userId"] = listOf(userId)
        }
        if (topicId != null) {
            queryParams["topicId"] = listOf(topicId)
        }
        // LocalDate.toString gives ISO-8601 yyyy-MM-dd text. startDate and endDate are handled
        // independently, so either may be sent alone, and nothing here checks their order.
        if (startDate != null) {
            queryParams["startDate"] = listOf(startDate.toString())
        }
        if (endDate != null) {
            queryParams["endDate"] = listOf(endDate.toString())
        }
        // Paging values become decimal strings, as in getConversationThreadsEmployee.
        if (from != null) {
            queryParams["from"] = listOf(from.toString())
        }
        if (size != null) {
            queryParams["size"] = listOf(size.toString())
        }
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/conversations/search"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // Declares the same List<EmployeeConversationThread> type as
        // getConversationThreadsEmployee.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = Types.newParameterizedType(
                    MutableList::class.java,
                    EmployeeConversationThread::class.java
                )
        )
    }


    /**
     * Get all subscriptions of a topic.
     * @param  topicId The unique ID of the topic. (required)
     * @param  subscriberName Name of the subscriber. (optional)
     * @param  from Starting index of the listing. (optional)
     * @param  size Amount of subscribers to retrieve. (optional)
     */
    @Throws(URISyntaxException::class)
    public fun getSubscriptions(
      topicId: kotlin.String,
      subscriberName: kotlin.String? = null,
      from: Int? = null,
      size: Int? = null
    
    ): Call {
        // The required topic id goes into the path, and the three optional filters go into the
        // query map.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.GET
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = null
        // Unlike the other GET methods, the path is built before the query parameters. This has no
        // effect, because both are read only by buildRequest.
        val path = "/client-api/v4/employee/topics/{topicId}/subscriptions"
          .replace("{topicId}", topicId)
        // The subscriber name is added only when non-null, wrapped in a one-element list.
        if (subscriberName != null) {
            queryParams["subscriberName"] = listOf(subscriberName)
        }
        // Paging values become decimal strings; zero is kept because only null is skipped.
        if (from != null) {
            queryParams["from"] = listOf(from.toString())
        }
        if (size != null) {
            queryParams["size"] = listOf(size.toString())
        }
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // The response is declared as List<SubscriptionsGetResponseBody> through a parameterized
        // type.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = Types.newParameterizedType(
                    MutableList::class.java,
                    SubscriptionsGetResponseBody::class.java
                )
        )
    }


    /**
     * Get topic details.
     * @param  topicId The unique ID of the topic. (required)
     */
    @Throws(URISyntaxException::class)
    public fun getTopic(topicId: kotlin.String): Call {
        // The read counterpart of putTopic and deleteTopic on the same topic path. It returns a
        // single TopicGetResponseBody.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.GET
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/topics/{topicId}"
          .replace("{topicId}", topicId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = TopicGetResponseBody::class.java
        )
    }


    /**
     * Get topics.
     * @param  subscribed Filter on subscription status. (optional)
     * @param  deleted Filter on deleted topics. (optional)
     * @param  topicType Topic type to filter on. (optional)
     * @param  from Starting index of the listing. (optional)
     * @param  size Amount of topics to retrieve. (optional)
     */
    @Throws(URISyntaxException::class)
    public fun getTopicsEmployee(
      subscribed: Boolean? = null,
      deleted: Boolean? = null,
      topicType: kotlin.String? = null,
      from: Int? = null,
      size: Int? = null
    
    ): Call {
        // Booleans are sent as their toString text. Example: subscribed = true and deleted = false
        // give {"subscribed": ["true"], "deleted": ["false"]}. A null leaves that key out
        // entirely.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val method = RequestMethods.GET
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        if (subscribed != null) {
            queryParams["subscribed"] = listOf(subscribed.toString())
        }
        if (deleted != null) {
            queryParams["deleted"] = listOf(deleted.toString())
        }
        // topicType is sent as given when non-null.
        if (topicType != null) {
            queryParams["topicType"] = listOf(topicType)
        }
        // Paging follows the same decimal-string rule as the other listings.
        if (from != null) {
            queryParams["from"] = listOf(from.toString())
        }
        if (size != null) {
            queryParams["size"] = listOf(size.toString())
        }
        val body: kotlin.String? = null
        val path = "/client-api/v4/employee/topics"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // The response is a list of TopicsGetEmployeeResponseBody, expressed as a parameterized
        // type.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = Types.newParameterizedType(
                    MutableList::class.java,
                    TopicsGetEmployeeResponseBody::class.java
                )
        )
    }


    /**
     * Upload message attachment (without sending the message).
     * @param  attachment  (required)
     * @param  attachmentFileName  (required)
     * @param  attachmentContentType  (required)
     */
    @Throws(URISyntaxException::class)
    public fun postMessageAttachmentsEmployee(
      attachment: kotlin.ByteArray,
      attachmentFileName: kotlin.String,
      attachmentContentType: kotlin.String
    
    ): MultipartCall {
        // No header map or string body is prepared here; the multipart wrapper carries the whole
        // payload.
        val method = RequestMethods.POST
        val queryParams = mutableMapOf<String, List<kotlin.String>>()

        val path = "/client-api/v4/employee/attachments"
        // Built like the JSON requests, with an empty query map.
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)

        // The single part is named "attachment". The file name, bytes and content type come
        // straight from the caller and are not checked here.
        val bodyContent = PartContent(name = "attachment",
                filename =  attachmentFileName,
                body = attachment ,
                contentType = attachmentContentType)

        // The wrapper is declared multipart/form-data, and only one part is added, so each call
        // uploads exactly one file.
        val body = MultiPartWrapper(contentType = "multipart/form-data")
        body.addPart(bodyContent)

        // MultipartCall takes the request, the wrapper and the parser, with Metadata as the
        // success payload type.
        return MultipartCall(
                request = uri,
                multiPartWrapper = body,
                parser = parser,
                successPayloadType = Metadata::class.java
        )
    }


    /**
     * Add a message to a conversation.
     * @param  messageId  (required)
     * @param  messageReplyPostRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun postMessageReplyEmployee(messageId: kotlin.String,
            messageReplyPostRequestBody: MessageReplyPostRequestBody? = null): Call {
        // A JSON endpoint: the optional reply model is serialized, marked with a JSON
        // Content-Type, and sent as the POST body to the message's reply path.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        // Serialization runs first. An exception from the adapter ends the method before any path
        // or request is built.
        val jsonBody  = moshi.adapter(MessageReplyPostRequestBody::class.java).toJson(messageReplyPostRequestBody)

        // This map becomes the request headers, so the Content-Type set here is what marks the
        // string body as JSON.
        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.POST
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        // The serialized JSON string is the request body.
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/messages/{messageId}/reply"
          .replace("{messageId}", messageId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // Replying and creating a message both expect a PresentationMessagePostResponseBody.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = PresentationMessagePostResponseBody::class.java
        )
    }


    /**
     * Create a new message.
     * @param  presentationMessageEmployeePostRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun postMessagesEmployee(
            presentationMessageEmployeePostRequestBody: PresentationMessageEmployeePostRequestBody? = null
    ): Call {
        // Creates a message without any path parameter, so the serialized body carries everything
        // the endpoint receives.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val jsonBody  =
                moshi.adapter(PresentationMessageEmployeePostRequestBody::class.java).toJson(presentationMessageEmployeePostRequestBody)

        // Same JSON Content-Type as every other endpoint in this class that sends a body.
        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.POST
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/messages"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // The response model is shared with postMessageReplyEmployee.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = PresentationMessagePostResponseBody::class.java
        )
    }


    /**
     * Add new subscribers to a topic.
     * @param  topicId The unique ID of the topic. (required)
     * @param  subscribersPostRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun postSubscribers(topicId: kotlin.String,
            subscribersPostRequestBody: SubscribersPostRequestBody? = null): Call {
        // Adds subscribers to the topic named in the path; the subscriber details travel in the
        // JSON body.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        // The adapter is looked up by SubscribersPostRequestBody's class from the shared Moshi
        // instance.
        val jsonBody  = moshi.adapter(SubscribersPostRequestBody::class.java).toJson(subscribersPostRequestBody)

        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.POST
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/topics/{topicId}/subscribers"
          .replace("{topicId}", topicId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // The response is a list, declared as List<SubscribersPostResponseBody>.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = Types.newParameterizedType(
                    MutableList::class.java,
                    SubscribersPostResponseBody::class.java
                )
        )
    }


    /**
     * Add a subscription.
     * @param  topicId The unique ID of the topic. (required)
     * @param  subscriptionsPostRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun postSubscriptions(topicId: kotlin.String,
            subscriptionsPostRequestBody: SubscriptionsPostRequestBody? = null): Call {
        // Same path as getSubscriptions, but a POST with a JSON body and a single
        // SubscriptionsPostResponseBody in return.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val jsonBody  = moshi.adapter(SubscriptionsPostRequestBody::class.java).toJson(subscriptionsPostRequestBody)

        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.POST
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/topics/{topicId}/subscriptions"
          .replace("{topicId}", topicId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = SubscriptionsPostResponseBody::class.java
        )
    }


    /**
     * Create a new topic.
     * @param  topicsPostRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun postTopics(topicsPostRequestBody: TopicsPostRequestBody? = null): Call {
        // Creates a topic with no path parameter. The response model is
        // ExtendedTopicsPostResponseBody, not TopicGetResponseBody.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val jsonBody  = moshi.adapter(TopicsPostRequestBody::class.java).toJson(topicsPostRequestBody)

        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.POST
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/topics"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = ExtendedTopicsPostResponseBody::class.java
        )
    }


    /**
     * Assign the message thread to a specific user.
     * @param  messageId  (required)
     * @param  messageThreadAssignmentRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun putAssignConversation(messageId: kotlin.String,
            messageThreadAssignmentRequestBody: MessageThreadAssignmentRequestBody? = null): Call {
        // Assigns a single thread chosen by the message id in the path. putConversationAssignment
        // assigns several threads at once, and deleteConversationAssignment removes assignments.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        // The optional assignment model is serialized before the path is built.
        val jsonBody  = moshi.adapter(MessageThreadAssignmentRequestBody::class.java).toJson(messageThreadAssignmentRequestBody)

        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.PUT
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/messages/{messageId}/assign"
          .replace("{messageId}", messageId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = MessageThreadAssignmentResponseBody::class.java
        )
    }


    /**
     * Assigns conversations of messages to specific users.
     * @param  messageThreadBulkAssignmentRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun putConversationAssignment(
            messageThreadBulkAssignmentRequestBody: MessageThreadBulkAssignmentRequestBody? = null
    ): Call {
        // The bulk counterpart of putAssignConversation. There is no path parameter, so every
        // target thread is described in the JSON body sent to /messages/assignment.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val jsonBody  =
                moshi.adapter(MessageThreadBulkAssignmentRequestBody::class.java).toJson(messageThreadBulkAssignmentRequestBody)

        // The same path takes DELETE with ids in the query string, in
        // deleteConversationAssignment.
        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.PUT
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/messages/assignment"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = MessageThreadBulkAssignmentResponseBody::class.java
        )
    }


    /**
     * Change the resolution status of a message.
     * @param  messageId  (required)
     * @param  messageThreadResolutionRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun putConversationResolution(messageId: kotlin.String,
            messageThreadResolutionRequestBody: MessageThreadResolutionRequestBody? = null): Call {
        // Changes one thread's resolution, chosen by the message id in the path.
        // putConversationResolutionEmployee is the bulk version.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val jsonBody  = moshi.adapter(MessageThreadResolutionRequestBody::class.java).toJson(messageThreadResolutionRequestBody)

        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.PUT
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/messages/{messageId}/resolution"
          .replace("{messageId}", messageId)
        // The single-thread request and its MessageThreadResolutionResponseBody result are wrapped
        // the same way as the other JSON PUTs.
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = MessageThreadResolutionResponseBody::class.java
        )
    }


    /**
     * Assigns resolution of messages to specific resolutions.
     * @param  messageThreadBulkResolutionRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun putConversationResolutionEmployee(
            messageThreadBulkResolutionRequestBody: MessageThreadBulkResolutionRequestBody? = null
    ): Call {
        // The bulk resolution change: all targets travel in the serialized body, and the path has
        // no placeholder.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val jsonBody  =
                moshi.adapter(MessageThreadBulkResolutionRequestBody::class.java).toJson(messageThreadBulkResolutionRequestBody)

        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.PUT
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/messages/resolution"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = MessageThreadBulkResolutionResponseBody::class.java
        )
    }


    /**
     * Mark conversations as read or unread.
     * @param  markAsReadUnreadPutRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun putMarkAsReadUnreadEmployee(
            markAsReadUnreadPutRequestBody: MarkAsReadUnreadPutRequestBody? = null
    ): Call {
        // Read or unread state for conversations is sent entirely in the JSON body, with a PUT to
        // a fixed path.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val jsonBody  =
                moshi.adapter(MarkAsReadUnreadPutRequestBody::class.java).toJson(markAsReadUnreadPutRequestBody)

        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.PUT
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/conversations/read"
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = MarkAsReadUnreadPutResponseBody::class.java
        )
    }


    /**
     * Change topic of a message thread.
     * @param  messageId  (required)
     * @param  updateMessageTopicRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun putMessageThreadTopic(messageId: kotlin.String,
            updateMessageTopicRequestBody: UpdateMessageTopicRequestBody? = null): Call {
        // Moves a thread, chosen by message id, to another topic. The new topic is described in
        // the JSON body.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        val jsonBody  = moshi.adapter(UpdateMessageTopicRequestBody::class.java).toJson(updateMessageTopicRequestBody)

        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.PUT
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        val path = "/client-api/v4/employee/messages/{messageId}/topic"
          .replace("{messageId}", messageId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // Unit is the declared response type, as for the delete endpoints.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = Unit::class.java
        )
    }


    /**
     * Update a topic.
     * @param  topicId The unique ID of the topic. (required)
     * @param  xminusBBSVCMinusRequestMinusId Request ID sent as the X-BBSVC-Request-Id header. (optional)
     * @param  topicPutRequestBody  (optional)
     */
    @Throws(URISyntaxException::class)
    public fun putTopic(
      topicId: kotlin.String,
      xminusBBSVCMinusRequestMinusId: kotlin.String? = null,
      topicPutRequestBody: TopicPutRequestBody? = null
    
    ): Call {
        // Here the body is serialized before the header map exists, so an adapter failure stops
        // the method before any header or request is built.
        val jsonBody  = moshi.adapter(TopicPutRequestBody::class.java).toJson(topicPutRequestBody)

        // The request-id header is sent only when an id is given, and a null argument omits it.
        // The Content-Type entry marks the string body as JSON, as on the other JSON endpoints.
        val requestHeaders = mapOf<String, String>().toMutableMap()
        if (xminusBBSVCMinusRequestMinusId != null) {
            requestHeaders["X-BBSVC-Request-Id"] = xminusBBSVCMinusRequestMinusId
        }
        requestHeaders["Content-Type"] = "application/json"
        val method = RequestMethods.PUT
        val queryParams = mutableMapOf<String, List<kotlin.String>>()
        val body: kotlin.String? = jsonBody
        // Same topic path as getTopic and deleteTopic; the PUT verb and JSON body make this an
        // update.
        val path = "/client-api/v4/employee/topics/{topicId}"
          .replace("{topicId}", topicId)
        val uri = RequestUtils.buildRequest(method, serverUri, path, queryParams, backbase)
        uri.body = body
        uri.headers = requestHeaders
        // Returns a Call expecting TopicPutResponseBody.
        return Call(
                request = uri,
                provider = this.provider,
                parser = parser,
                responseClass = TopicPutResponseBody::class.java
        )
    }

}
