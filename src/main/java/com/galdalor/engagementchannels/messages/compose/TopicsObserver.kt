/*
 * Mirrors the topic loading state in the topic field: a spinning progress icon while loading, a
 * dropdown of topic names on success, and a refresh error icon with a configured message on error.
 */
package com.galdalor.engagementchannels.messages.compose

import android.graphics.drawable.Animatable
import androidx.lifecycle.Observer
import com.galdalor.engagementchannels.messages.R
import com.google.android.material.textfield.TextInputLayout

internal class TopicsObserver(private val screen: ComposeMessageScreen) : Observer<com.galdalor.engagementchannels.messages.compose.ComposeMessageViewModel.TopicsResource> {

    override fun onChanged(resource: com.galdalor.engagementchannels.messages.compose.ComposeMessageViewModel.TopicsResource) {
        when (resource.state) {
            ComposeMessageViewModel.State.Loading -> {
                screen.topicLayout.apply {
                    error = null
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    endIconDrawable = screen.progressDrawable
                    (screen.progressDrawable as? Animatable)?.start()
                }
            }
            ComposeMessageViewModel.State.Success -> {

                // Only the topic names reach the dropdown, in the order the resource lists them.
                val adapter = MaterialSpinnerAdapter(
                        screen.requireContext(), resource.data.map { it.name })

                screen.topicLayout.apply {
                    // Clearing the error removes any message left over from an earlier Error
                    // state.
                    error = null
                    endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
                }
                screen.topic.setAdapter(adapter)
            }
            ComposeMessageViewModel.State.Error -> {
                screen.topicLayout.apply {
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    setErrorIconDrawable(R.drawable.ic_refresh)
                    // The error text is resolved against the screen's context each time this state
                    // arrives.
                    error = screen.config.topicLoadingFailedMessage.resolve(screen.requireContext())
                }
            }
        }
    }
}
