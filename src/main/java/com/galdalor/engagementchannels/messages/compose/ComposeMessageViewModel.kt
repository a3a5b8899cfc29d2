/*
 * Holds the state of a message compose screen and turns user actions into calls on
 * MessagesUseCase. Topics, the open draft and the attachment list live in LiveData fields that the
 * screen observes. Actions that return a LiveData (fetchDraft, reply, send, upsertDraft) start
 * their work only when that result is observed and emit OnLoading first. Topic lookups only see
 * topics that fetchTopics has already loaded, so it must run before send, upsertDraft with a topic
 * name, or validateTopic can find anything. Attachment uploads run in the class's own scope and
 * update the matching entry by id when they finish.
 */
package com.galdalor.engagementchannels.messages.compose

import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galdalor.android.utils.net.response.Response
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.core.util.mutate
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesEvents
import com.galdalor.engagementchannels.messages.MessagesUseCase
import com.galdalor.engagementchannels.messages.dto.ComposeRequest
import com.galdalor.engagementchannels.messages.dto.ConversationThread
import com.galdalor.engagementchannels.messages.dto.CreateConversationDraftRequest
import com.galdalor.engagementchannels.messages.dto.CreateDraftRequest
import com.galdalor.engagementchannels.messages.dto.Attachment
import com.galdalor.engagementchannels.messages.dto.Draft
import com.galdalor.engagementchannels.messages.dto.DraftInfo
import com.galdalor.engagementchannels.messages.dto.ReplyRequest
import com.galdalor.engagementchannels.messages.dto.Topic
import com.galdalor.engagementchannels.messages.dto.UpdateConversationDraftRequest
import com.galdalor.engagementchannels.messages.dto.UpdateDraftRequest
import com.galdalor.engagementchannels.messages.dto.UploadAttachmentRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ComposeMessageViewModel(
    private val messagesEvents: MessagesEvents,
    private val messagesUseCase: MessagesUseCase,
    private val config: MessagesConfiguration,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext
) : ViewModel() {

    /**
     * Starts as null and is set only by fetchDraft; upsertDraft reads its id to choose between
     * creating a draft and updating one.
     */
    val draft: LiveData<Draft?> = MutableLiveData<Draft?>(null)
    /**
     * Holds no value until fetchTopics first runs.
     */
    val topics: LiveData<TopicsResource> = MutableLiveData()
    /**
     * Uploads in progress, uploaded attachments and failed uploads are all kept here, each tagged
     * with a State.
     */
    val attachments: LiveData<List<UploadAttachment>> = MutableLiveData(emptyList())

    /**
     * Runs on the main dispatcher and is cancelled in onCleared, which also stops any upload still
     * running. Each launch adds the constructor's coroutineContext, so a caller can supply another
     * dispatcher.
     */
    private val scope = MainScope()

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    private fun setAttachments(list: List<UploadAttachment>?) {
        // LiveData.setValue may only be called on the main thread, so a call from any other thread
        // posts the value instead.
        if (Looper.myLooper() == Looper.getMainLooper()) attachments.mutate().value = list
        else attachments.mutate().postValue(list)
    }

    private fun findTopicByName(name: String): Topic? {
        // Matching uses the exact name. It returns null when topics have not loaded or no topic
        // matches.
        return topics.value?.data?.find { name == it.name }
    }

    private fun upload(attachment: UploadAttachment) {
        val uploadRequest = UploadAttachmentRequest {
            data = attachment.data
            filename = attachment.filename
            contentType = attachment.contentType
        }
        // The entry is looked up by id again after the request finishes, because the list may have
        // changed while the upload ran.
        scope.launch(coroutineContext) {
            when (val response = messagesUseCase.uploadAttachment(uploadRequest)) {
                is Result.OnSuccess -> {
                    val uploaded = response.response as Attachment
                    // takeIf drops the -1 from indexOfFirst. An entry deleted during its upload is
                    // therefore not updated or added back.
                    attachments.value?.indexOfFirst { it.id == attachment.id }?.takeIf { it >= 0 }?.let { index ->
                        setAttachments(attachments.value?.toMutableList()?.apply {
                            // The server's filename, id, size and createdAt replace the local
                            // ones. The bytes and content type come from the attachment that was
                            // passed in.
                            this[index] = UploadAttachment(
                                State.Success,
                                attachment.data,
                                uploaded.filename,
                                attachment.contentType,
                                uploaded.id,
                                uploaded.size,
                                uploaded.createdAt,
                            )
                        })
                    }
                }
                is Result.OnFailure -> {
                    attachments.value?.indexOfFirst { it.id == attachment.id }?.takeIf { it >= 0 }?.let { index ->
                        setAttachments(attachments.value?.toMutableList()?.apply {
                            // Only the state changes to Error, so the entry keeps its data and can
                            // be passed to retryUploadAttachment.
                            this[index] = UploadAttachment(
                                State.Error,
                                this[index].data,
                                this[index].filename,
                                this[index].contentType,
                                this[index].id,
                                this[index].size,
                                this[index].createdAt
                            )
                        })
                    }
                }
                else -> Unit
            }
        }
    }

    fun deleteAttachment(attachment: UploadAttachment) {
        // List.remove drops the first element equal to the argument. Any upload of that attachment
        // still running will then find no index and leave the list alone.
        setAttachments(attachments.value?.toMutableList()?.apply {
            remove(attachment)
        })
    }

    /**
     * Posts the attachments and the draft, then emits success, so later upsertDraft calls update
     * this draft instead of creating one.
     */
    fun fetchDraft(draftInfo: DraftInfo) = liveData(coroutineContext) {
        emit(Result.OnLoading)
        when (val response = messagesUseCase.getDraft(draftInfo.id)) {
            is Result.OnSuccess -> {
                // Each server attachment becomes an entry already in the Success state. It carries
                // the filename, id and createdAt but no real file bytes.
                attachments.mutate().postValue((response.response as Draft).attachments.map { attachment ->
                    UploadAttachment(
                        State.Success,
                        "".toByteArray(),
                        attachment.filename,
                        id = attachment.id,
                        createdAt = attachment.createdAt
                    )
                })
                draft.mutate().postValue(response.response)
                emit(Result.OnSuccess(response.response))
            }
            is Result.OnFailure -> emit(Result.OnFailure(response.errorResponse))
            else -> Unit
        }
    }

    fun fetchTopics() {
        // The Loading value is set directly, so this call must be made on the main thread. The
        // result is posted from the coroutine.
        topics.mutate().value = TopicsResource(State.Loading)
        scope.launch(coroutineContext) {
            when (val response = messagesUseCase.getTopics()) {
                is Result.OnSuccess -> topics.mutate()
                    .postValue(TopicsResource(State.Success, @Suppress("UNCHECKED_CAST") (response.response as List<Topic>)))
                else -> topics.mutate().postValue(TopicsResource(State.Error))
            }
        }
    }

    /**
     * True as soon as any entry is in Error.
     */
    fun hasFailedUpload(): Boolean =
        attachments.value?.find { it.state == State.Error } != null

    /**
     * True when no entry is Loading or Error, which includes an empty or null list.
     */
    fun hasUploadedAllAttachments(): Boolean =
        attachments.value?.find { it.state != State.Success } == null

    // The configured maximum is in megabytes
    fun isFileSizeValid(fileSize: Long): Boolean =
        fileSize <= config.composeMessageConfiguration.attachmentMaxFileSize * 1024 * 1024

    fun reply(conversationThread: ConversationThread, body: String, draftInfo: DraftInfo?) =
        liveData(coroutineContext) {
            emit(Result.OnLoading)
            // Line breaks become "<br>" before Base64 encoding, so "a\nb" is sent as the encoding
            // of "a<br>b". NO_WRAP keeps the encoded text on one line.
            val replyRequest = ReplyRequest {
                this.body =
                    Base64.encodeToString(
                        body.replace("\n", "<br>").toByteArray(),
                        Base64.NO_WRAP
                    )
                // Every attachment id in the list is sent, whatever its state.
                attachmentIds = attachments.value?.map { it.id } ?: emptyList()
            }
            when (val response = messagesUseCase.reply(conversationThread, replyRequest)) {
                is Result.OnSuccess -> {
                    // The draft is deleted only after the reply succeeds. The delete call finishes
                    // before success is emitted, and its result is not checked.
                    draftInfo?.id?.let { messagesUseCase.deleteDrafts(listOf(it)) }
                    emit(Result.OnSuccess(Unit))
                }
                is Result.OnFailure -> emit(Result.OnFailure(response.errorResponse))
                else -> Unit
            }
        }

    fun retryUploadAttachment(attachment: UploadAttachment) {
        // The entry is shown as Loading before the upload starts again. The upload then replaces
        // it with Success or Error by id.
        attachments.value?.indexOfFirst { it.id == attachment.id }?.takeIf { it >= 0 }?.let { index ->
            setAttachments(attachments.value?.toMutableList()?.apply {
                this[index] = UploadAttachment(
                    State.Loading,
                    this[index].data,
                    this[index].filename,
                    this[index].contentType,
                    this[index].id,
                    this[index].size,
                    this[index].createdAt
                )
            })
            upload(attachment)
        }
    }

    fun send(topicName: String, subject: String, body: String, draftInfo: DraftInfo?) =
        liveData(coroutineContext) {
            emit(Result.OnLoading)
            // An unknown topic name emits a failure with an empty Response and ends the block
            // without sending anything.
            val topicId = findTopicByName(topicName)?.id ?: run {
                emit(Result.OnFailure(Response()))
                return@liveData
            }
            val composeRequest = ComposeRequest {
                this.topicId = topicId
                this.subject = subject
                this.body =
                    Base64.encodeToString(
                        body.replace("\n", "<br>").toByteArray(),
                        Base64.NO_WRAP
                    )
                attachmentIds = attachments.value?.map { it.id } ?: emptyList()
            }
            when (val response = messagesUseCase.composeMessage(composeRequest)) {
                is Result.OnSuccess -> {
                    draftInfo?.id?.let { messagesUseCase.deleteDrafts(listOf(it)) }
                    emit(Result.OnSuccess(Unit))
                }
                is Result.OnFailure -> emit(Result.OnFailure(response.errorResponse))
                else -> Unit
            }
        }

    /**
     * The attachment is added to the list first so the screen shows it at once. upload then
     * changes its state when the request finishes.
     */
    fun uploadAttachment(attachment: UploadAttachment) {
        setAttachments(attachments.value?.toMutableList()?.apply {
            add(attachment)
        } ?: emptyList())
        upload(attachment)
    }

    fun upsertDraft(
        conversationId: String?,
        topicName: String?,
        subject: String?,
        body: String?
    ) =
        liveData(coroutineContext) {
            emit(Result.OnLoading)
            val topicId =
                topicName?.let { findTopicByName(it)?.id ?: run {
                    emit(Result.OnFailure(Response()))
                    return@liveData
                } }
            val bodyEncoded =
                body?.let { Base64.encodeToString(it.replace("\n", "<br>").toByteArray(), Base64.NO_WRAP) }
            val attachmentIds = attachments.value?.map { it.id }
            val draftId = draft.value?.id
            // A null conversationId means a new message draft and a non-null one means a reply
            // draft. Whether draft holds an id then picks create or update, giving four possible
            // calls.
            val response = when (conversationId) {
                null -> {
                    if (draftId == null) {
                        messagesUseCase.createDraft(
                            CreateDraftRequest {
                                this.topicId = topicId
                                this.subject = subject
                                this.body = bodyEncoded
                                this.attachmentIds = attachmentIds
                            }
                        )
                    } else {
                        messagesUseCase.updateDraft(
                            UpdateDraftRequest {
                                this.id = draftId
                                this.topicId = topicId
                                this.subject = subject
                                this.body = bodyEncoded
                                this.attachmentIds = attachmentIds
                            }
                        )
                    }
                }
                else -> {
                    if (draftId == null) {
                        messagesUseCase.createConversationDraft(
                            CreateConversationDraftRequest {
                                this.conversationId = conversationId
                                this.body = bodyEncoded
                                this.attachmentIds = attachmentIds
                            }
                        )
                    } else {
                        // This request carries the conversation id and not draftId.
                        messagesUseCase.updateConversationDraft(
                            UpdateConversationDraftRequest {
                                this.conversationId = conversationId
                                this.body = bodyEncoded
                                this.attachmentIds = attachmentIds
                            }
                        )
                    }
                }
            }
            when(response) {
                is Result.OnSuccess -> {
                    emit(Result.OnSuccess(Unit))
                    // Success is emitted first, then the response is posted to onDraftUpdated as a
                    // String?.
                    messagesEvents.onDraftUpdated.mutate().postValue(response.response as String?)
                }
                Result.OnLoading -> emit(Result.OnLoading)
                is Result.OnFailure -> emit(Result.OnFailure(response.errorResponse))
                else -> Unit
            }
        }

    /**
     * A null or empty body is Empty. Otherwise its character count is compared with bodyMaxCount,
     * and a count equal to the maximum is still Valid.
     */
    fun validateBody(body: String?) = when {
        body.isNullOrEmpty() -> Validation.Empty
        body.length > config.composeMessageConfiguration.bodyMaxCount -> Validation.TooLong
        else -> Validation.Valid
    }

    fun validateSubject(subject: String?) = when {
        subject.isNullOrEmpty() -> Validation.Empty
        // With a subjectMaxCount of 100, a subject of 101 characters is TooLong and one of 100 is
        // Valid.
        subject.length > config.composeMessageConfiguration.subjectMaxCount -> Validation.TooLong
        else -> Validation.Valid
    }

    /**
     * Returns true only when a loaded topic has exactly this name.
     */
    fun validateTopic(name: String?) = findTopicByName(name ?: "") != null

    enum class Validation {
        Valid, Empty, TooLong
    }

    /**
     * data is empty unless state is Success.
     */
    class TopicsResource(val state: State, val data: List<Topic> = emptyList())

    enum class State {
        Loading, Success, Error
    }
}
