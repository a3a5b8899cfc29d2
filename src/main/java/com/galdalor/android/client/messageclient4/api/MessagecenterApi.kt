package com.galdalor.android.client.messageclient4.api

import android.content.Context

import com.galdalor.android.Backbase
import com.galdalor.android.client.messageclient4.model.ConversationMessageDraftPostRequestBody
import com.galdalor.android.client.messageclient4.model.ConversationMessageDraftPutRequestBody
import com.galdalor.android.client.messageclient4.model.ConversationThread
import com.galdalor.android.client.messageclient4.model.ConversationThreadsDeleteResponseBody
import com.galdalor.android.client.messageclient4.model.DeleteDraftsResponseBody
import com.galdalor.android.client.messageclient4.model.DeleteResponseBody
import com.galdalor.android.client.messageclient4.model.DraftPostResponseBody
import com.galdalor.android.client.messageclient4.model.MarkAsReadUnreadPutRequestBody
import com.galdalor.android.client.messageclient4.model.MarkAsReadUnreadPutResponseBody
import com.galdalor.android.client.messageclient4.model.MessageDraftGetResponseBody
import com.galdalor.android.client.messageclient4.model.MessageDraftPutRequestBody
import com.galdalor.android.client.messageclient4.model.MessageDraftsGetResponseBody
import com.galdalor.android.client.messageclient4.model.MessageDraftsPostRequestBody
import com.galdalor.android.client.messageclient4.model.MessageReplyPostRequestBody
import com.galdalor.android.client.messageclient4.model.MessageThreadGetResponseBody
import com.galdalor.android.client.messageclient4.model.Metadata
import com.galdalor.android.client.messageclient4.model.PresentationMessagePostRequestBody
import com.galdalor.android.client.messageclient4.model.PresentationMessagePostResponseBody
import com.galdalor.android.client.messageclient4.model.TopicsGetResponseBody
import com.galdalor.android.client.messageclient4.model.UnreadConversationsGetResponseBody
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

import java.lang.reflect.ParameterizedType
import java.net.URI
import java.net.URISyntaxException

/**
 * Client for the message center API.
 */
@Suppress("UNCHECKED_CAST", "UNUSED")
public class MessagecenterApi(
    public val context: Context,
    public val moshi: Moshi,
    public val parser: ResponseBodyParser,
    public var serverUri: URI,
    public var provider: DBSDataProvider = CustomNetworkDBSProvider(context),
    public var backbase: Backbase = Backbase.getInstance()
        ?: throw IllegalArgumentException("The Backbase instance must not be null!")
) : DBSClient, DBSDataImpl(backbase) {
    public override fun getBaseURI(): URI = serverUri

    /**
     * Only requests built after this call use the new base URI. A Call already returned keeps the
     * request it was built with.
     */
    public override fun setBaseURI(baseUri: URI) {
        this.serverUri = baseUri
    }

    public override fun getDataProvider(): DBSDataProvider = provider

    /**
     * The interface parameter accepts null, but the property here is non-null. A null provider is
     * therefore rejected with IllegalArgumentException instead of being stored.
     */
    public override fun setDataProvider(provider: DBSDataProvider?) {
        this.provider = provider
            ?: throw IllegalArgumentException("The provider must not be null!")
    }

    /**
     * Returns a list of topics available to the user in the message center.
     */
    public fun getTopics(): Call {
        // This GET sends no headers and no body; everything it needs is in the path.
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.GET,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/topics",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        // The endpoint answers with a JSON array, so the parser needs List<TopicsGetResponseBody>
        // as a parameterized type. A plain Class would lose the element type to erasure.
        val returnParser: ParameterizedType = Types.newParameterizedType(List::class.java,
                    TopicsGetResponseBody::class.java)
        // dataProvider is read through getDataProvider() at this moment. A provider swapped in
        // with setDataProvider therefore applies only to calls built afterwards.
        return Call(request, dataProvider, parser, returnParser)
    }

    /**
     * Send a message thread.
     * @param presentationMessagePostRequestBody The message thread to send.
     */
    public fun postMessages(presentationMessagePostRequestBody: PresentationMessagePostRequestBody? = null): Call {
        // The model is serialized with the Moshi instance passed to the constructor, so any
        // adapters registered on it shape the JSON that is sent.
        val body = moshi.adapter(PresentationMessagePostRequestBody::class.java).toJson(presentationMessagePostRequestBody)
        // The JSON Content-Type is set because the serialized model travels as the body. The GET
        // and DELETE calls send no body and so no Content-Type.
        val requestHeaders = mapOf("Content-Type" to "application/json")
        val queryParams = mutableMapOf<String, List<String>>()
        val request = RequestUtils.buildRequest(
            method = RequestMethods.POST,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/messages",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(body); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, PresentationMessagePostResponseBody::class.java)
    }

    /**
     * Returns a list of available message threads.
     * @param mailboxType Mailbox type 
     * @param from Starting entry index 
     * @param size Number of message threads to return 
     * @param orderBy Name of parameter used to order the list of threads. 
     * @param direction Direction in which the list of message threads is ordered. 
     */
    public fun getConversationThreads(
        mailboxType: String? = null,
        from: Int? = null,
        size: Int? = null,
        orderBy: String? = null,
        direction: String? = null
    ): Call {
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        // Each filter is added only when it is non-null, so an omitted argument is left out of the
        // query string entirely rather than sent empty.
        if (mailboxType != null) {
            queryParams["mailboxType"] = listOf(mailboxType.toString())
        }
        // from and size are not range-checked here. A negative or zero value is sent exactly as
        // given.
        if (from != null) {
            queryParams["from"] = listOf(from.toString())
        }
        if (size != null) {
            queryParams["size"] = listOf(size.toString())
        }
        if (orderBy != null) {
            queryParams["orderBy"] = listOf(orderBy.toString())
        }
        if (direction != null) {
            queryParams["direction"] = listOf(direction.toString())
        }
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.GET,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/messages/conversations",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        // Conversations also come back as a JSON array, hence the List<ConversationThread>
        // parameterized type rather than a single model class.
        val returnParser: ParameterizedType = Types.newParameterizedType(List::class.java,
                    ConversationThread::class.java)
        return Call(request, dataProvider, parser, returnParser)
    }

    /**
     * Returns the number of received conversations having messages which are unread.
     */
    @Throws(URISyntaxException::class)
    public fun getUnreadConversationsCount(): Call {
        // Like getTopics, this call takes no parameters. The count arrives as a single
        // UnreadConversationsGetResponseBody, not as a list.
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.GET,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/messages/unread-conversation-count",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, UnreadConversationsGetResponseBody::class.java)
    }

    /**
     * Deletes message threads by their IDs.
     * @param ids ID of threads to be deleted 
     * @param xminusBBSVCMinusRequestMinusId Unique request correlation ID 
     */
    public fun deleteConversationThreads(ids: List<String>, xminusBBSVCMinusRequestMinusId: String? = null): Call {
        // The header is sent only when a correlation ID is given; otherwise it is left out.
        val requestHeaders = if (xminusBBSVCMinusRequestMinusId != null) {
            mapOf("X-BBSVC-Request-Id" to xminusBBSVCMinusRequestMinusId)
        } else {
            mapOf<String, String>()
        }
        val queryParams = mutableMapOf<String, List<String>>()

        // Each ID becomes one value of the repeated "ids" parameter, in list order. For example,
        // ["a", "b"] yields two "ids" entries. An empty list still adds the key, just with no
        // values.
        queryParams["ids"] = ids.map { it.toString() }

        val request = RequestUtils.buildRequest(
            method = RequestMethods.DELETE,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/messages/conversations",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, ConversationThreadsDeleteResponseBody::class.java)
    }

    /**
     * Marks the provided conversations read or unread.
     * @param markAsReadUnreadPutRequestBody The conversations to be marked as read or unread. 
     */
    public fun putMarkAsReadUnread(markAsReadUnreadPutRequestBody: MarkAsReadUnreadPutRequestBody? = null): Call {
        // The request body decides which conversations change state and whether they become read
        // or unread. The path is the same for both directions.
        val body = moshi.adapter(MarkAsReadUnreadPutRequestBody::class.java).toJson(markAsReadUnreadPutRequestBody)
        val requestHeaders = mapOf("Content-Type" to "application/json")
        val queryParams = mutableMapOf<String, List<String>>()
        val request = RequestUtils.buildRequest(
            method = RequestMethods.PUT,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/messages/conversations/read",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(body); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, MarkAsReadUnreadPutResponseBody::class.java)
    }

    /**
     * Returns a list of drafts available to the user in the message center.
     * @param from Starting entry index 
     * @param size Number of drafts to return 
     */
    @Throws(URISyntaxException::class)
    public fun getMessageDrafts(from: Int? = null, size: Int? = null): Call {
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        // Same paging rule as getConversationThreads: null leaves the parameter out, and any other
        // value is sent unchecked.
        if (from != null) {
            queryParams["from"] = listOf(from.toString())
        }
        if (size != null) {
            queryParams["size"] = listOf(size.toString())
        }
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.GET,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/messages/drafts",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        // Drafts come back as a JSON array, so the result is parsed as
        // List<MessageDraftsGetResponseBody>.
        val returnParser: ParameterizedType = Types.newParameterizedType(List::class.java,
                    MessageDraftsGetResponseBody::class.java)
        return Call(request, dataProvider, parser, returnParser)
    }

    /**
     * Create a message draft.
     * @param messageDraftsPostRequestBody Request body to create a message draft.
     */
    public fun postMessageDrafts(messageDraftsPostRequestBody: MessageDraftsPostRequestBody? = null): Call {
        val body = moshi.adapter(MessageDraftsPostRequestBody::class.java).toJson(messageDraftsPostRequestBody)
        val requestHeaders = mapOf("Content-Type" to "application/json")
        val queryParams = mutableMapOf<String, List<String>>()
        val request = RequestUtils.buildRequest(
            method = RequestMethods.POST,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/messages/drafts",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(body); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, DraftPostResponseBody::class.java)
    }

    /**
     * Delete message drafts by their IDs.
     * @param ids IDs of message drafts that you want to delete 
     */
    public fun deleteMessageDrafts(ids: List<String>): Call {
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()

        // Same repeated "ids" encoding as deleteConversationThreads, but this call sends no
        // correlation header.
        queryParams["ids"] = ids.map { it.toString() }

        val request = RequestUtils.buildRequest(
            method = RequestMethods.DELETE,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/messages/drafts",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, DeleteDraftsResponseBody::class.java)
    }

    /**
     * Deletes attachments by their IDs.
     * @param ids IDs of the attachments that you want to delete 
     */
    @Throws(URISyntaxException::class)
    public fun deleteMessageAttachments(ids: List<String>): Call {
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()

        // Same repeated "ids" encoding as the other delete calls. Here the IDs name attachments,
        // not messages.
        queryParams["ids"] = ids.map { it.toString() }

        val request = RequestUtils.buildRequest(
            method = RequestMethods.DELETE,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/attachments",
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, DeleteResponseBody::class.java)
    }

    /**
     * Uploads an attachment to a message or a draft.
     * @param messageId An optional draft or message to which an attachment needs to be added.
     * @param attachment **Required.** The attachment to upload.
     * @param attachmentFileName The file name of the attachment.
     * @param attachmentContentType The media type of the attachment.
     */
    public fun postMessageAttachments(
        messageId: String? = null,
        attachment: ByteArray,
        attachmentFileName: String,
        attachmentContentType: String
    ): MultipartCall {
        val queryParams = mutableMapOf<String, List<String>>()
        if (messageId != null) {
            // Without messageId the query stays empty, so this request does not tie the upload to
            // any message or draft.
            queryParams["messageId"] = listOf(messageId.toString())
        }
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.POST,
            baseUri = serverUri,
            path = "/client-api/v4/message-center/attachments",
            queryParams = queryParams,
            backbase = backbase
        )
        // The file travels only inside the multipart wrapper, under the form field name
        // "attachment", with its own file name and media type. Unlike the JSON calls, no body or
        // headers are set on the request itself.
        val partContent = PartContent("attachment", attachmentFileName, attachment, attachmentContentType)
        val multiPartWrapper = MultiPartWrapper("multipart/form-data")
        multiPartWrapper.addPart(partContent)
        // The server reply to an upload is parsed as Metadata, not as a message or draft model.
        return MultipartCall(request, multiPartWrapper, parser, Metadata::class.java)
    }

    /**
     * Returns a draft available in the message center by the draft's ID.
     * @param draftId ID of the draft to be returned 
     */
    public fun getMessageDraft(draftId: String): Call {
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        // The draft ID is spliced into the path as-is, with no escaping at this point. It has to
        // be a single path segment, since a slash or question mark inside it would change which
        // resource the request names.
        val path = "/client-api/v4/message-center/messages/drafts/{draftId}".replace("{draftId}", draftId)
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.GET,
            baseUri = serverUri,
            path = path,
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, MessageDraftGetResponseBody::class.java)
    }

    /**
     * Updates a draft with the draft's ID.
     * @param draftId ID of the draft
     * @param messageDraftPutRequestBody Request body to update a specific message draft. 
     */
    public fun putMessageDraft(draftId: String, messageDraftPutRequestBody: MessageDraftPutRequestBody? = null): Call {
        val body = moshi.adapter(MessageDraftPutRequestBody::class.java).toJson(messageDraftPutRequestBody)
        val requestHeaders = mapOf("Content-Type" to "application/json")
        val queryParams = mutableMapOf<String, List<String>>()
        // Same splice as in getMessageDraft, so the same single-segment rule holds for the ID.
        val path = "/client-api/v4/message-center/messages/drafts/{draftId}".replace("{draftId}", draftId)
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.PUT,
            baseUri = serverUri,
            path = path,
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(body); setHeaders(requestHeaders) }

        // Unit is the response type because the success reply carries no model, so nothing is
        // parsed from its body.
        return Call(request, dataProvider, parser, Unit::class.java)
    }

    /**
     * Create and save a reply draft to an existing message without sending the reply.
     * @param messageId The ID of the message to reply to
     * @param conversationMessageDraftPostRequestBody The reply draft to save.
     */
    public fun postConversationMessageDraft(messageId: String, conversationMessageDraftPostRequestBody: ConversationMessageDraftPostRequestBody? = null): Call {
        val body = moshi.adapter(ConversationMessageDraftPostRequestBody::class.java).toJson(conversationMessageDraftPostRequestBody)
        val requestHeaders = mapOf("Content-Type" to "application/json")
        val queryParams = mutableMapOf<String, List<String>>()
        // This POST shares its path with putConversationMessageDraft. POST creates a new reply
        // draft for the message, while PUT updates an existing draft or saves a new one.
        val path = "/client-api/v4/message-center/messages/{messageId}/conversation/drafts".replace("{messageId}", messageId)
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.POST,
            baseUri = serverUri,
            path = path,
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(body); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, DraftPostResponseBody::class.java)
    }

    /**
     * Update a draft or save a new draft reply to an existing message.
     * @param messageId The ID of the message to reply to and save a new draft for
     * @param conversationMessageDraftPutRequestBody The reply draft to save.
     */
    public fun putConversationMessageDraft(messageId: String, conversationMessageDraftPutRequestBody: ConversationMessageDraftPutRequestBody? = null): Call {
        val body = moshi.adapter(ConversationMessageDraftPutRequestBody::class.java).toJson(conversationMessageDraftPutRequestBody)
        val requestHeaders = mapOf("Content-Type" to "application/json")
        val queryParams = mutableMapOf<String, List<String>>()
        val path = "/client-api/v4/message-center/messages/{messageId}/conversation/drafts".replace("{messageId}", messageId)
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.PUT,
            baseUri = serverUri,
            path = path,
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(body); setHeaders(requestHeaders) }

        // As with putMessageDraft, a successful update returns no model to parse.
        return Call(request, dataProvider, parser, Unit::class.java)
    }

    /**
     * Returns a message thread available in the message center by the message's ID.
     * @param messageId The message identifier
     */
    public fun getMessageThread(messageId: String): Call {
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        val path = "/client-api/v4/message-center/messages/{messageId}/conversation".replace("{messageId}", messageId)
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.GET,
            baseUri = serverUri,
            path = path,
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, MessageThreadGetResponseBody::class.java)
    }

    /**
     * Send a message to a user within a message thread.
     * @param messageId The message identifier
     * @param messageReplyPostRequestBody The reply message to send.
     */
    public fun postMessageReply(messageId: String, messageReplyPostRequestBody: MessageReplyPostRequestBody? = null): Call {
        val body = moshi.adapter(MessageReplyPostRequestBody::class.java).toJson(messageReplyPostRequestBody)
        val requestHeaders = mapOf("Content-Type" to "application/json")
        val queryParams = mutableMapOf<String, List<String>>()
        // A reply is posted under the original message's ID. Its response uses the same model as
        // postMessages.
        val path = "/client-api/v4/message-center/messages/{messageId}/reply".replace("{messageId}", messageId)
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.POST,
            baseUri = serverUri,
            path = path,
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(body); setHeaders(requestHeaders) }

        return Call(request, dataProvider, parser, PresentationMessagePostResponseBody::class.java)
    }

    /**
     * Returns attachment identified by ID.
     * @param attachmentId The attachment ID
     */
    public fun getMessageAttachment(attachmentId: String): Call {
        val requestHeaders = mapOf<String, String>()
        val queryParams = mutableMapOf<String, List<String>>()
        val path = "/client-api/v4/message-center/attachments/{attachmentId}".replace("{attachmentId}", attachmentId)
        
        val request = RequestUtils.buildRequest(
            method = RequestMethods.GET,
            baseUri = serverUri,
            path = path,
            queryParams = queryParams,
            backbase = backbase
        ).apply { setBody(null); setHeaders(requestHeaders) }

        // The attachment comes back as raw bytes rather than JSON, so the response is handed over
        // as a ByteArray.
        return Call(request, dataProvider, parser, ByteArray::class.java)
    }
}
