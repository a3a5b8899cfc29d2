/*
 * Exposes the conversation actions of MessagesUseCase to the conversation screen, all running in
 * the injected coroutineContext. Marking a conversation read is fire-and-forget: it launches in a
 * MainScope and reports nothing back. Fetching, deleting a draft and deleting a conversation each
 * return a new LiveData. Each one emits OnLoading first, then re-emits the use case's success
 * payload or failure error.
 */
package com.galdalor.engagementchannels.messages.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.messages.MessagesUseCase
import com.galdalor.engagementchannels.messages.dto.ConversationsReadStatusRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * View model for [ConversationScreen]
 */
class ConversationViewModel(
    private val messagesUseCase: MessagesUseCase,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
) : ViewModel() {

    /**
     * Mark conversation as READ
     *
     * @param id String ID of the conversation
     */
    fun markConversationAsRead(id: String) {
        // The injected context is added on top of MainScope's own context. With the empty default,
        // the work runs on MainScope's main dispatcher.
        MainScope().launch(coroutineContext) {
            // Builds a request that marks only this one ID as READ. The update's result is
            // ignored, so callers get no success or failure signal.
            val request = ConversationsReadStatusRequest {
                status = ConversationsReadStatusRequest.ReadStatus.READ
                ids = listOf(id)
            }
            messagesUseCase.updateConversationsReadStatus(request)
        }
    }

    /**
     * Get conversation
     *
     * @param id String
     * @return [LiveData] of [Result]
     */
    fun getConversation(id: String): LiveData<Result> = liveData(context = coroutineContext) {
        // Emitting OnLoading before the suspending call lets observers show progress. The liveData
        // block starts only once the LiveData has an active observer.
        emit(Result.OnLoading)
        // Any result other than OnSuccess or OnFailure is dropped. In that case observers see
        // OnLoading as the last value.
        when (val response = messagesUseCase.getConversation(id)) {
            is Result.OnSuccess -> {
                emit(Result.OnSuccess(response.response))
            }
            is Result.OnFailure -> emit(Result.OnFailure(response.errorResponse))
            else -> Unit
        }
    }

    /**
     * Delete draft
     *
     * @param id String ID of the draft
     * @return [LiveData] of [Result]
     */
    fun deleteDraft(id: String): LiveData<Result> = liveData(context = coroutineContext) {
        emit(Result.OnLoading)
        // The use case takes a list, so the single draft ID is wrapped in a one-element list.
        when (val response = messagesUseCase.deleteDrafts(listOf(id))) {
            is Result.OnSuccess -> {
                emit(Result.OnSuccess(response.response))
            }
            is Result.OnFailure -> emit(Result.OnFailure(response.errorResponse))
            else -> Unit
        }
    }

    /**
     * Delete conversation
     *
     * @param id String ID of the conversation
     * @return [LiveData] of [Result]
     */
    fun deleteConversation(id: String): LiveData<Result> = liveData(context = coroutineContext) {
        emit(Result.OnLoading)
        // The conversation ID is wrapped the same way, and the result is mapped exactly as for
        // draft deletion.
        when (val response = messagesUseCase.deleteConversations(listOf(id))) {
            is Result.OnSuccess -> {
                emit(Result.OnSuccess(response.response))
            }
            is Result.OnFailure -> emit(Result.OnFailure(response.errorResponse))
            else -> Unit
        }
    }
}
