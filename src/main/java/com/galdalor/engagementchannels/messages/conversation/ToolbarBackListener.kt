/*
 * Sends toolbar navigation clicks to the conversation screen's back handling.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.View

class ToolbarBackListener(private val screen: ConversationScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.onBackNavigation()
    }
}
