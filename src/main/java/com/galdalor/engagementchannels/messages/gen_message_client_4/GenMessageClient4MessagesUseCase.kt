/*
 * Turns each messaging operation into a suspend call on MessagecenterApi. Each method builds a
 * request body from the given DTO and enqueues the call. It then stays suspended in
 * suspendCoroutine until the response listener resumes it, either with Result.OnSuccess carrying a
 * mapped app DTO or through resumeWithError with the failing Response. Read paths decode Base64
 * bodies to UTF-8 text, turn server timestamps into Date and turn sizes into Long. The only shared
 * state is the injected API, so the methods do not depend on each other's call order, though reply
 * expects a thread whose id came from getConversation.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import android.util.Base64
import com.galdalor.android.client.messageclient4.api.MessagecenterApi
import com.galdalor.android.client.messageclient4.model.DeleteDraftsResponseBody
import com.galdalor.android.client.messageclient4.model.DraftPostResponseBody
import com.galdalor.android.client.messageclient4.model.MarkAsReadUnreadPutResponseBody
import com.galdalor.android.client.messageclient4.model.MessageDraftGetResponseBody
import com.galdalor.android.client.messageclient4.model.MessageDraftsGetResponseBody
import com.galdalor.android.client.messageclient4.model.MessageReplyPostRequestBody
import com.galdalor.android.client.messageclient4.model.MessageThreadGetResponseBody
import com.galdalor.android.client.messageclient4.model.Metadata
import com.galdalor.android.client.messageclient4.model.PresentationMessagePostRequestBody
import com.galdalor.android.client.messageclient4.model.PresentationMessagePostResponseBody
import com.galdalor.android.client.messageclient4.model.ConversationThreadsDeleteResponseBody
import com.galdalor.android.client.messageclient4.model.TopicsGetResponseBody
import com.galdalor.android.clients.common.RawResponseListener
import com.galdalor.android.clients.common.ResponseListener
import com.galdalor.android.utils.net.response.Response
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.messages.MessagesUseCase
import com.galdalor.engagementchannels.messages.dto.Attachment
import com.galdalor.engagementchannels.messages.dto.ComposeRequest
import com.galdalor.engagementchannels.messages.dto.ConversationDraft
import com.galdalor.engagementchannels.messages.dto.ConversationInfo
import com.galdalor.engagementchannels.messages.dto.ConversationThread
import com.galdalor.engagementchannels.messages.dto.ConversationsReadStatusRequest
import com.galdalor.engagementchannels.messages.dto.CreateConversationDraftRequest
import com.galdalor.engagementchannels.messages.dto.CreateDraftRequest
import com.galdalor.engagementchannels.messages.dto.DeleteConversationsResponse
import com.galdalor.engagementchannels.messages.dto.GetConversationsRequest
import com.galdalor.engagementchannels.messages.dto.GetDraftsRequest
import com.galdalor.engagementchannels.messages.dto.Message
import com.galdalor.engagementchannels.messages.dto.ReplyRequest
import com.galdalor.engagementchannels.messages.dto.Sender
import com.galdalor.engagementchannels.messages.dto.Topic
import com.galdalor.engagementchannels.messages.dto.UpdateConversationDraftRequest
import com.galdalor.engagementchannels.messages.dto.UpdateDraftRequest
import com.galdalor.engagementchannels.messages.dto.UploadAttachmentRequest
import java.net.URISyntaxException
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.Throws

/**
 * Stateless adapter: the API is its only field, and each call uses its own listener object, so
 * several calls may be in flight at once.
 */
class GenMessageClient4MessagesUseCase(
    private val messagecenterApi: MessagecenterApi,
) : MessagesUseCase {

    /**
     * Suspends until the post completes; on success the result is the server-assigned id of the
     * new message.
     */
    override suspend fun composeMessage(request: ComposeRequest) = suspendCoroutine { continuation ->
        // Line breaks are sent as HTML breaks
        val sanitizedBody = request.body.replace("\n", "<br>")
        // The builder takes the converted body, so a body "a\nb" is sent as "a<br>b"; subject,
        // topic and attachment ids pass through unchanged.
        val requestBody = PresentationMessagePostRequestBody {
            setBody(sanitizedBody)
            setSubject(request.subject)
            setTopic(request.topicId)
            setAttachments(request.attachmentIds)
        }

        // suspendCoroutine allows exactly one resume, and each listener branch below resumes once;
        // a second resume would throw IllegalStateException.
        messagecenterApi.postMessages(requestBody).enqueue(object : ResponseListener<PresentationMessagePostResponseBody> {
            override fun onError(errorResponse: Response) {
                continuation.resumeWithError(errorResponse)
            }

            override fun onSuccess(payload: PresentationMessagePostResponseBody) {
                continuation.resume(Result.OnSuccess(payload.id))
            }
        })
    }

    /**
     * Creates a draft inside an existing conversation; the conversation id goes in the path and
     * the remaining fields are mapped by toConversationMessageDraftPostRequestBody.
     */
    override suspend fun createConversationDraft(request: CreateConversationDraftRequest) = suspendCoroutine { continuation ->
        messagecenterApi
            .postConversationMessageDraft(request.conversationId, request.toConversationMessageDraftPostRequestBody())
            .enqueue(object : ResponseListener<DraftPostResponseBody> {
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                override fun onSuccess(payload: DraftPostResponseBody) {
                    // The result is only the new draft's id; the caller must call getDraft or
                    // getConversation for its full content.
                    continuation.resume(Result.OnSuccess(payload.id))
                }
            })
    }

    /**
     * Creates a draft that belongs to no conversation, unlike createConversationDraft; both return
     * the new draft id in the same way.
     */
    override suspend fun createDraft(request: CreateDraftRequest) = suspendCoroutine { continuation ->
        messagecenterApi
            .postMessageDrafts(request.toMessageDraftsPostRequestBody())
            .enqueue(object : ResponseListener<DraftPostResponseBody> {
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                override fun onSuccess(payload: DraftPostResponseBody) {
                    continuation.resume(Result.OnSuccess(payload.id))
                }
            })
    }

    /**
     * Sends every id in one request; the server reports per item which ids were deleted and which
     * failed.
     */
    override suspend fun deleteConversations(conversationIds: List<String>) = suspendCoroutine { continuation ->
        messagecenterApi
            .deleteConversationThreads(conversationIds)
            .enqueue(object : ResponseListener<ConversationThreadsDeleteResponseBody> {
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                override fun onSuccess(payload: ConversationThreadsDeleteResponseBody) {
                    // Both lists are copied straight from the response, so a partial failure still
                    // arrives as Result.OnSuccess, and callers must check failedItems.
                    val response = DeleteConversationsResponse {
                        this.deletedItems = payload.deletedItems
                        this.failedItems = payload.failedItems
                    }
                    continuation.resume(Result.OnSuccess(response))
                }
            })
    }

    /**
     * Bulk draft delete; as with conversations, per-item outcomes are carried inside a successful
     * result, here mapped by toDeleteDraftsResponse.
     */
    override suspend fun deleteDrafts(draftIds: List<String>) = suspendCoroutine { continuation ->
        messagecenterApi.deleteMessageDrafts(draftIds).enqueue(object : ResponseListener<DeleteDraftsResponseBody> {
            override fun onError(errorResponse: Response) {
                continuation.resumeWithError(errorResponse)
            }

            override fun onSuccess(payload: DeleteDraftsResponseBody) {
                continuation.resume(Result.OnSuccess(payload.toDeleteDraftsResponse()))
            }
        })
    }

    /**
     * Uses RawResponseListener instead of a typed one because the attachment arrives as raw bytes,
     * not a parsed model.
     */
    override suspend fun downloadAttachment(attachmentId: String) = suspendCoroutine { continuation ->
        messagecenterApi.getMessageAttachment(attachmentId).enqueue(object : RawResponseListener {
            override fun onError(errorResponse: Response) {
                continuation.resumeWithError(errorResponse)
            }

            override fun onSuccess(response: Response) {
                // A successful response whose byteResponse is null is passed to resumeWithError,
                // so callers never get a success without bytes.
                response.byteResponse?.let {
                    continuation.resume(Result.OnSuccess(it))
                } ?: continuation.resumeWithError(response)
            }
        })
    }

    /**
     * Loads one thread with all its messages and maps the client model into the app's
     * ConversationThread, including any pending draft.
     */
    override suspend fun getConversation(conversationId: String) = suspendCoroutine { continuation ->
        messagecenterApi.getMessageThread(conversationId).enqueue(
            object : ResponseListener<MessageThreadGetResponseBody> {
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                override fun onSuccess(payload: MessageThreadGetResponseBody) {
                    continuation.resume(
                        Result.OnSuccess(
                            response = ConversationThread {
                                // The thread id is the root message id; reply later sends this
                                // value back as the thread to post into.
                                id = payload.rootMessageId
                                messages = payload.messages.map {
                                    Message {
                                        id = it.id
                                        sender = Sender {
                                            name = it.sender.name
                                        }
                                        isMyMessage = it.isMyMessage
                                        // Message bodies arrive Base64 encoded; Base64.decode
                                        // throws IllegalArgumentException on input that is not
                                        // valid Base64, and the bytes are read as UTF-8.
                                        body = Base64.decode(it.body, Base64.NO_WRAP).toString(Charsets.UTF_8)
                                        // Converts the server timestamp to epoch milliseconds so
                                        // it fits java.util.Date.
                                        createdAt = Date(it.createdAt.toInstant().toEpochMilli())
                                        isBodyHtml = it.isBodyHtml
                                        // A message without an attachments list maps to an empty
                                        // list, so consumers never see null here.
                                        attachments = it.attachments?.map { attachment ->
                                            Attachment {
                                                this.id = attachment.id
                                                this.filename = attachment.filename
                                                // longValueExact throws ArithmeticException when the
                                                // size does not fit exactly in a Long.
                                                this.size = attachment.size.longValueExact()
                                                this.createdAt = Date(attachment.createdAt.toInstant().toEpochMilli())
                                            }
                                        } ?: emptyList()
                                    }
                                }
                                topic = Topic {
                                    id = payload.topic.id
                                    name = payload.topic.name
                                }
                                // A missing subject becomes an empty string.
                                subject = payload.subject.orEmpty()
                                isDeletable = payload.deletable
                                // The client model's read-only flag is exposed under the property
                                // name readMinusOnly.
                                isReadOnly = payload.readMinusOnly
                                // run makes the server draft the receiver; the labels this@run
                                // make the getters below read from that draft and not from the
                                // ConversationDraft being built.
                                draft = payload.draft?.run {
                                    ConversationDraft {
                                        id = this@run.getId()
                                        timestamp = Date(this@run.getCreatedAt().toInstant().toEpochMilli())
                                        // Draft bodies are Base64 like message bodies, but a null
                                        // body stays null.
                                        body = this@run.getBody()?.let { Base64.decode(it, Base64.NO_WRAP).toString(Charsets.UTF_8) }
                                        attachments = this@run.getAttachments()?.map { attachment ->
                                            attachment.toAttachment()
                                        } ?: emptyList()
                                    }
                                }
                            }
                        )
                    )
                }
            }
        )
    }

    /**
     * Lists a page of conversation summaries; each optional enum-like filter is unwrapped to its
     * raw value and passed as null when not set.
     */
    override suspend fun getConversations(request: GetConversationsRequest) = suspendCoroutine { continuation ->
        messagecenterApi
            .getConversationThreads(
                mailboxType = request.mailboxType?.type,
                from = request.page,
                size = request.size,
                orderBy = request.orderBy?.orderBy,
                direction = request.direction?.direction
            )
            .enqueue(object :
                ResponseListener<List<com.galdalor.android.client.messageclient4.model.ConversationThread>> {
                // A full name is needed because the app DTO ConversationThread is imported under
                // the same simple name.
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                override fun onSuccess(payload: List<com.galdalor.android.client.messageclient4.model.ConversationThread>) {
                    // Each summary gets the same Base64 body decoding and Date conversion as in
                    // getConversation.
                    val conversations: List<ConversationInfo> = payload.map {
                        ConversationInfo {
                            id = it.id
                            sender = Sender {
                                name = it.sender.name
                            }
                            isRead = it.read
                            subject = it.subject.orEmpty()
                            body = Base64.decode(it.body, Base64.NO_WRAP).toString(Charsets.UTF_8)
                            timestamp = Date(it.timestamp.toInstant().toEpochMilli())
                            topic = Topic {
                                id = it.topic.id
                                name = it.topic.name
                            }
                            // Missing flags default to false, so an absent hasAttachments reads as
                            // "no attachments".
                            hasAttachments = it.hasAttachments ?: false
                            hasDraft = it.hasDraft ?: false
                        }
                    }
                    continuation.resume(Result.OnSuccess(conversations))
                }
            })
    }

    /**
     * Fetches one draft by id; the mapping is done by toDraft on the response body.
     */
    override suspend fun getDraft(draftId: String) = suspendCoroutine { continuation ->
        messagecenterApi.getMessageDraft(draftId).enqueue(
            object : ResponseListener<MessageDraftGetResponseBody> {
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                override fun onSuccess(payload: MessageDraftGetResponseBody) {
                    continuation.resume(Result.OnSuccess(payload.toDraft()))
                }
            }
        )
    }

    @Throws(URISyntaxException::class)
    override suspend fun getDrafts(request: GetDraftsRequest) = suspendCoroutine { continuation ->
        messagecenterApi
            .getMessageDrafts(request.page, request.size)
            .enqueue(object :
                ResponseListener<List<MessageDraftsGetResponseBody>> {
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                // Each list entry is mapped by toDraftInfo; an empty page gives an empty list.
                override fun onSuccess(payload: List<MessageDraftsGetResponseBody>) {
                    continuation.resume(Result.OnSuccess(payload.map { it.toDraftInfo() }))
                }
            })
    }

    /**
     * Fetches the topics available for new messages; their ids are what composeMessage sends as
     * the topic.
     */
    override suspend fun getTopics() = suspendCoroutine { continuation ->
        messagecenterApi
            .getTopics()
            .enqueue(object : ResponseListener<List<TopicsGetResponseBody>> {
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                override fun onSuccess(payload: List<TopicsGetResponseBody>) {
                    continuation.resume(
                        Result.OnSuccess(
                            payload.map {
                                // Only id and name are carried over into the app Topic.
                                Topic {
                                    id = it.id
                                    name = it.name
                                }
                            }
                        )
                    )
                }
            })
    }

    /**
     * Posts a reply into the thread identified by thread.id; the rest of the thread object is not
     * used.
     */
    override suspend fun reply(
        thread: ConversationThread,
        request: ReplyRequest
    ) = suspendCoroutine { continuation ->
        messagecenterApi
            .postMessageReply(
                thread.id,
                MessageReplyPostRequestBody {
                    // This builder takes the body as a lambda parameter (it) instead of a
                    // receiver, so fields are set on it explicitly.
                    it.body = request.body
                    it.attachments = request.attachmentIds
                }
            )
            .enqueue(object : ResponseListener<PresentationMessagePostResponseBody> {
                override fun onError(errorResponse: Response) {
                    continuation.resumeWithError(errorResponse)
                }

                override fun onSuccess(payload: PresentationMessagePostResponseBody) {
                    // Like composeMessage, the result is the id of the posted message.
                    continuation.resume(Result.OnSuccess(payload.id))
                }
            })
    }

    /**
     * The response type is Unit, so the listener may report a reply with no parseable body through
     * onError; that case is handled below.
     */
    override suspend fun updateConversationDraft(request: UpdateConversationDraftRequest) = suspendCoroutine { continuation ->
        messagecenterApi
            .putConversationMessageDraft(request.conversationId, request.toConversationMessageDraftPutRequestBody())
            .enqueue(object : ResponseListener<Unit> {
                override fun onError(errorResponse: Response) {
                    // Non-error responses reported here are treated as success
                    if (errorResponse.isErrorResponse) {
                        continuation.resumeWithError(errorResponse)
                    } else {
                        continuation.resume(Result.OnSuccess(errorResponse.stringResponse.orEmpty()))
                    }
                }

                override fun onSuccess(payload: Unit) {
                    // Unit.toString() is "kotlin.Unit", so on this path the success value is that
                    // string, not a server payload.
                    continuation.resume(Result.OnSuccess(payload.toString()))
                }
            })
    }

    /**
     * Marks several conversations as read or unread in one request; per-item results come back
     * through toConversationsReadStatusResponse.
     */
    override suspend fun updateConversationsReadStatus(request: ConversationsReadStatusRequest) =
        suspendCoroutine { continuation ->
            messagecenterApi
                .putMarkAsReadUnread(request.toMarkAsReadUnreadPutRequestBody())
                .enqueue(object : ResponseListener<MarkAsReadUnreadPutResponseBody> {
                    override fun onError(errorResponse: Response) {
                        continuation.resumeWithError(errorResponse)
                    }

                    override fun onSuccess(payload: MarkAsReadUnreadPutResponseBody) {
                        continuation.resume(Result.OnSuccess(payload.toConversationsReadStatusResponse()))
                    }
                })
        }

    /**
     * Same success and error handling as updateConversationDraft, but for a draft addressed by its
     * own id.
     */
    override suspend fun updateDraft(request: UpdateDraftRequest) = suspendCoroutine { continuation ->
        messagecenterApi
            .putMessageDraft(request.id, request.toMessageDraftPutRequestBody())
            .enqueue(object : ResponseListener<Unit> {
                override fun onError(errorResponse: Response) {
                    // Non-error responses reported here are treated as success
                    if (errorResponse.isErrorResponse) {
                        continuation.resumeWithError(errorResponse)
                    } else {
                        continuation.resume(Result.OnSuccess(errorResponse.stringResponse.orEmpty()))
                    }
                }

                override fun onSuccess(payload: Unit) {
                    continuation.resume(Result.OnSuccess(payload.toString()))
                }
            })
    }

    /**
     * Uploads the bytes with filename and content type as a string; the returned id is what
     * composeMessage and reply expect in attachmentIds.
     */
    override suspend fun uploadAttachment(request: UploadAttachmentRequest) = suspendCoroutine { continuation ->
        messagecenterApi.postMessageAttachments(
            null,
            request.data,
            request.filename,
            request.contentType.toString()
        ).enqueue(object : ResponseListener<Metadata> {
            override fun onError(errorResponse: Response) {
                continuation.resumeWithError(errorResponse)
            }

            // The returned metadata is mapped the same way as attachments in getConversation,
            // including the exact Long conversion of the size.
            override fun onSuccess(payload: Metadata) {
                continuation.resume(
                    Result.OnSuccess(
                        Attachment {
                            this.id = payload.id
                            this.filename = payload.filename
                            this.size = payload.size.longValueExact()
                            this.createdAt = Date(payload.createdAt.toInstant().toEpochMilli())
                        }
                    )
                )
            }
        })
    }
}
