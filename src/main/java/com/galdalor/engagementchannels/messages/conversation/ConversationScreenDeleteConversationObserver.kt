package com.galdalor.engagementchannels.messages.conversation

import android.view.View
import androidx.lifecycle.Observer
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.core.util.mutate
import com.galdalor.engagementchannels.core.util.showSnackbar
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.dto.DeleteConversationsResponse

/**
 * Called when the delete conversation request has been made and a response is received
 */
internal class ConversationScreenDeleteConversationObserver(
    private val screen: ConversationScreen,
    private val menuActionView: View? // the delete item has no action view of its own
) : Observer<Result> {
    override fun onChanged(result: Result) {
        when (result) {
            is Result.OnLoading -> {
                // While the request runs, the delete item's view is swapped for a progress bar.
                // Both outcomes below put menuActionView back.
                screen.toolbar.menu.findItem(R.id.menu_conversation_delete)
                    .setActionView(R.layout.messages_journey_toolbar_menu_item_progress_bar)
            }

            is Result.OnSuccess -> {
                // The success message is anchored to screen.anchor, while the failure message is
                // not.
                screen.showSnackbar(screen.config.deleteSuccessSnackbarMessage.resolve(screen.requireContext()), anchor = screen.anchor)
                screen.toolbar.menu.findItem(R.id.menu_conversation_delete).actionView = menuActionView
                // The screen navigates back before onConversationsDeleted is emitted. OnSuccess
                // must carry a DeleteConversationsResponse, because any other type throws
                // ClassCastException.
                screen.onBackNavigation()

                // Emitting the new value of list of deleted conversation item to onConversationDeleted observer notifying successful deletion of the thread.
                screen.messagesEvents.onConversationsDeleted.mutate().value =
                    (result.response as DeleteConversationsResponse).deletedItems
            }

            is Result.OnFailure -> {
                screen.showSnackbar(screen.config.deleteErrorSnackbarMessage.resolve(screen.requireContext()))
                screen.toolbar.menu.findItem(R.id.menu_conversation_delete).actionView = menuActionView
            }
        }
    }
}
