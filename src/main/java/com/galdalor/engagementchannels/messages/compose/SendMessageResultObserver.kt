/*
 * Reflects a send-message Result on the compose screen. While loading, the three input layouts are
 * disabled and the send menu item shows a progress bar; on success or failure the saved
 * menuActionView is put back and a configured snackbar message is shown, and success also
 * navigates away through the screen's exit action.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View
import androidx.lifecycle.Observer
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.core.util.showSnackbar
import com.galdalor.engagementchannels.messages.R

internal class SendMessageResultObserver constructor(
    private val screen: ComposeMessageScreen,
    private val menuActionView: View,
) : Observer<Result> {

    override fun onChanged(result: Result?) {
        // Any value other than loading, including null, re-enables the topic, subject and message
        // layouts.
        val isLoading = result is Result.OnLoading
        screen.topicLayout.isEnabled = !isLoading
        screen.subjectLayout.isEnabled = !isLoading
        screen.messageLayout.isEnabled = !isLoading
        when (result) {
            is Result.OnLoading -> {
                screen.toolbar.menu.findItem(R.id.menu_messages_send)
                    .setActionView(R.layout.messages_journey_toolbar_menu_item_progress_bar)
            }
            is Result.OnSuccess -> {
                // Only the success snackbar is anchored to screen.anchor.
                screen.showSnackbar(screen.config.successSnackbarMessage.resolve(screen.requireContext()),
                    anchor = screen.anchor)
                screen.toolbar.menu.findItem(R.id.menu_messages_send).actionView = menuActionView
                // Navigation runs after the snackbar and the action view restore.
                screen.onExitNavigationAction.navigate()
            }
            is Result.OnFailure -> {
                screen.showSnackbar(screen.config.errorSnackbarMessage.resolve(screen.requireContext()))
                screen.toolbar.menu.findItem(R.id.menu_messages_send).actionView = menuActionView
            }
            else -> Unit
        }
    }
}
