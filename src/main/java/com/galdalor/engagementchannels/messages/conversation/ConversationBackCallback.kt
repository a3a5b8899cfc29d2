/*
 * Routes system back presses to the conversation screen's back navigation while this callback is
 * enabled.
 */
package com.galdalor.engagementchannels.messages.conversation

import androidx.activity.OnBackPressedCallback

class ConversationBackCallback(private val screen: ConversationScreen, enabled: Boolean) :
    OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        screen.onBackNavigation()
    }
}
