/*
 * Messaging operations: reading conversations and drafts, creating, updating and deleting them,
 * replying, composing, setting read status, listing topics, and downloading or uploading
 * attachments. Each method has the Kotlin suspend shape. It takes a Continuation and returns
 * either the Result or the coroutine suspension marker, and in the second case the Result arrives
 * later through the Continuation.
 */
package com.galdalor.engagementchannels.messages;

import com.galdalor.engagementchannels.core.util.Result;
import com.galdalor.engagementchannels.messages.dto.ComposeRequest;
import com.galdalor.engagementchannels.messages.dto.ConversationThread;
import com.galdalor.engagementchannels.messages.dto.ConversationsReadStatusRequest;
import com.galdalor.engagementchannels.messages.dto.CreateConversationDraftRequest;
import com.galdalor.engagementchannels.messages.dto.CreateDraftRequest;
import com.galdalor.engagementchannels.messages.dto.GetConversationsRequest;
import com.galdalor.engagementchannels.messages.dto.GetDraftsRequest;
import com.galdalor.engagementchannels.messages.dto.ReplyRequest;
import com.galdalor.engagementchannels.messages.dto.UpdateConversationDraftRequest;
import com.galdalor.engagementchannels.messages.dto.UpdateDraftRequest;
import com.galdalor.engagementchannels.messages.dto.UploadAttachmentRequest;

import java.net.URISyntaxException;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessagesUseCase {
    @Nullable
    Object getConversations(@NotNull GetConversationsRequest request, @NotNull Continuation<? super Result> cont);

    @Nullable
    Object getConversation(@NotNull String externalConversationId, @NotNull Continuation<? super Result> cont);

    /**
     * The only operation that declares URISyntaxException, so Java callers must handle that
     * checked exception.
     */
    @Nullable
    Object getDrafts(@NotNull GetDraftsRequest request, @NotNull Continuation<? super Result> cont)
            throws URISyntaxException;

    @Nullable
    Object getDraft(@NotNull String externalDraftId, @NotNull Continuation<? super Result> cont);

    /**
     * Takes the ids of the conversations to delete as a list of Strings.
     */
    @Nullable
    Object deleteConversations(@NotNull List<String> kandinskyIds, @NotNull Continuation<? super Result> cont);

    @Nullable
    Object createDraft(@NotNull CreateDraftRequest request, @NotNull Continuation<? super Result> cont);

    @Nullable
    Object updateDraft(@NotNull UpdateDraftRequest request, @NotNull Continuation<? super Result> cont);

    @Nullable
    Object createConversationDraft(@NotNull CreateConversationDraftRequest request, @NotNull Continuation<? super Result> cont);

    @Nullable
    Object updateConversationDraft(@NotNull UpdateConversationDraftRequest request, @NotNull Continuation<? super Result> cont);

    /**
     * Takes the ids of the drafts to delete, in the same form as deleteConversations.
     */
    @Nullable
    Object deleteDrafts(@NotNull List<String> kandinskyIds, @NotNull Continuation<? super Result> cont);

    /**
     * Needs both the thread being answered and the reply content.
     */
    @Nullable
    Object reply(@NotNull ConversationThread replyTo, @NotNull ReplyRequest request, @NotNull Continuation<? super Result> cont);

    @Nullable
    Object updateConversationsReadStatus(@NotNull ConversationsReadStatusRequest request, @NotNull Continuation<? super Result> cont);

    @Nullable
    Object getTopics(@NotNull Continuation<? super Result> cont);

    @Nullable
    Object composeMessage(@NotNull ComposeRequest request, @NotNull Continuation<? super Result> cont);

    /**
     * Fetches one attachment by its capture id.
     */
    @Nullable
    Object downloadAttachment(@NotNull String captureId, @NotNull Continuation<? super Result> cont);

    @Nullable
    Object uploadAttachment(@NotNull UploadAttachmentRequest request, @NotNull Continuation<? super Result> cont);
}
