package com.galdalor.engagementchannels.messages

import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.messages.dto.ComposeRequest
import com.galdalor.engagementchannels.messages.dto.ConversationThread
import com.galdalor.engagementchannels.messages.dto.ConversationsReadStatusRequest
import com.galdalor.engagementchannels.messages.dto.CreateConversationDraftRequest
import com.galdalor.engagementchannels.messages.dto.CreateDraftRequest
import com.galdalor.engagementchannels.messages.dto.GetConversationsRequest
import com.galdalor.engagementchannels.messages.dto.GetDraftsRequest
import com.galdalor.engagementchannels.messages.dto.ReplyRequest
import com.galdalor.engagementchannels.messages.dto.UpdateConversationDraftRequest
import com.galdalor.engagementchannels.messages.dto.UpdateDraftRequest
import com.galdalor.engagementchannels.messages.dto.UploadAttachmentRequest

/**
 * The message center of the signed-in user. Each call gives a [Result]: OnSuccess with its payload, or
 * OnFailure with the error response.
 */
interface MessagesUseCase {

    /** OnSuccess holds a `List<ConversationInfo>`. */
    suspend fun getConversations(request: GetConversationsRequest): Result

    /** OnSuccess holds the `ConversationThread`. */
    suspend fun getConversation(conversationId: String): Result

    /** OnSuccess holds a `List<DraftInfo>`. */
    suspend fun getDrafts(request: GetDraftsRequest): Result

    /** OnSuccess holds the `Draft`. */
    suspend fun getDraft(draftId: String): Result

    suspend fun deleteConversations(conversationIds: List<String>): Result

    suspend fun createDraft(request: CreateDraftRequest): Result

    suspend fun updateDraft(request: UpdateDraftRequest): Result

    suspend fun createConversationDraft(request: CreateConversationDraftRequest): Result

    suspend fun updateConversationDraft(request: UpdateConversationDraftRequest): Result

    suspend fun deleteDrafts(draftIds: List<String>): Result

    suspend fun reply(thread: ConversationThread, request: ReplyRequest): Result

    suspend fun updateConversationsReadStatus(request: ConversationsReadStatusRequest): Result

    /** OnSuccess holds a `List<Topic>`. */
    suspend fun getTopics(): Result

    suspend fun composeMessage(request: ComposeRequest): Result

    /** OnSuccess holds the attachment's bytes. */
    suspend fun downloadAttachment(attachmentId: String): Result

    /** OnSuccess holds the uploaded attachment's id. */
    suspend fun uploadAttachment(request: UploadAttachmentRequest): Result
}
