package com.galdalor.engagementchannels.messages.compose

import androidx.activity.OnBackPressedCallback

/**
 * Back press callback, expected to be registered with an [androidx.activity.OnBackPressedDispatcher], which
 * exits the compose message screen.
 */
internal class ComposeMessageScreenBackCallback(
    private val screen: ComposeMessageScreen,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {

    /**
     * Exits the compose message screen.
     */
    override fun handleOnBackPressed() {
        // The callback fires only while enabled. Its initial state comes from the constructor.
        screen.exitScreen()
    }
}
