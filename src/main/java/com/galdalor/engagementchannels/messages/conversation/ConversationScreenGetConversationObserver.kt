/*
 * Shows the result of a get-conversation request on the conversation screen. Each result first
 * resets the screen with setDefaultState; loading then shows shimmers, success stores the thread,
 * marks it read and rebuilds header, messages, draft and menu, and failure shows one of three
 * error views picked by response code. The observer keeps no state of its own and works only on
 * the screen's fields.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.View
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.messages.dto.ConversationThread

/**
 * Called when a get conversation request has been made and a response is received
 */
internal class ConversationScreenGetConversationObserver(
    private val screen: ConversationScreen
) : Observer<Result> {

    override fun onChanged(result: Result) {
        screen.setDefaultState()
        when (result) {
            is Result.OnLoading -> {
                screen.shimmers.visibility = View.VISIBLE
            }

            is Result.OnSuccess -> {
                screen.conversationThread = result.response as ConversationThread

                // Mark conversation as read
                screen.viewModel.markConversationAsRead(
                    id = screen.conversationScreenArgs.id
                )

                val messages = result.response.messages
                val draft = result.response.draft

                screen.view?.let {
                    screen.showHeader(
                        it,
                        result.response.topic.name,
                        result.response.subject
                    )
                }

                // Old message views are cleared first so that a repeated success does not append a
                // second copy of the thread.
                screen.messagesContainer.removeAllViews()
                // The second argument is true only when the thread has no draft.
                screen.showMessages(messages, draft == null)

                draft?.let { screen.showDraft(it) }
                screen.refreshMenu()
                screen.content.visibility = View.VISIBLE
                // Scrolls to the last child now in the container; with no children nothing
                // happens.
                screen.messagesContainer.children.lastOrNull()?.let { screen.scrollToMessage(it) }
            }

            is Result.OnFailure -> {
                val responseCode = result.errorResponse.responseCode
                // The no-internet code is checked before 404, and any other code, such as 500,
                // falls back to the generic error view.
                when {
                    responseCode == ErrorCodes.NO_INTERNET.code -> screen.noInternetView.visibility = View.VISIBLE
                    responseCode == 404 -> screen.notFoundView.visibility = View.VISIBLE
                    else -> screen.errorView.visibility = View.VISIBLE
                }
            }
        }
    }
}
