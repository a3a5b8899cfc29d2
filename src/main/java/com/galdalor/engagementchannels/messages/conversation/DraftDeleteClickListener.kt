/*
 * Deletes a draft when its delete control is clicked. It posts the draft's info as a
 * deleted-drafts event, shows a snackbar and starts the deletion in the view model. It then drops
 * the draft from the cached thread and removes its row before refreshing the menu.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.View
import com.galdalor.engagementchannels.core.util.mutate
import com.galdalor.engagementchannels.core.util.showSnackbar
import com.galdalor.engagementchannels.messages.dto.ConversationDraft
import com.galdalor.engagementchannels.messages.dto.DraftInfo
import com.galdalor.engagementchannels.messages.dto.copyWithoutDraft

class DraftDeleteClickListener(
    private val screen: ConversationScreen,
    private val draft: ConversationDraft,
    private val layout: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.messagesEvents.onDraftsDeleted.mutate()
            .postValue(listOf(DraftInfo {
                id = draft.id
                timestamp = draft.timestamp
                conversationId = screen.conversationScreenArgs.id
            }))

        val message = screen.config.deleteDraftSuccessSnackbarMessage.resolve(screen.requireContext())
        screen.showSnackbar(message)
        // The empty observer only keeps the returned LiveData active for the view's lifecycle, and
        // its result is ignored.
        screen.viewModel.deleteDraft(draft.id)
            .observe(screen.viewLifecycleOwner) {}
        screen.conversationThread = screen.conversationThread?.copyWithoutDraft()
        screen.messagesContainer.removeView(layout)
        screen.refreshMenu()
    }
}
